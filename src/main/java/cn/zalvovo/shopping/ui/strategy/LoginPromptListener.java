/*
 * Shows the collect_need_login string as a toast whenever the strategy adapter signals that login
 * is required.
 */
package cn.zalvovo.shopping.ui.strategy;

import cn.zalvovo.shopping.adapter.OnLoginRequiredListener;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastUtils;

class LoginPromptListener implements OnLoginRequiredListener {
    final StrategyFragment outer;

    LoginPromptListener(StrategyFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onLoginRequired() {
        ToastUtils.showRes(R.string.collect_need_login);
    }
}
