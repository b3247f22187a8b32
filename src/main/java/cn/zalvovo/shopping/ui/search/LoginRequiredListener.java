/*
 * Tells the user, through a toast with the collect_need_login string, that collecting a search
 * result needs a login; it opens no login screen itself.
 */
package cn.zalvovo.shopping.ui.search;

import cn.zalvovo.shopping.adapter.OnLoginRequiredListener;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastUtils;

class LoginRequiredListener implements OnLoginRequiredListener {

    final SearchResultFragment owner;

    LoginRequiredListener(SearchResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginRequired() {
        ToastUtils.showRes(R.string.collect_need_login);
    }
}
