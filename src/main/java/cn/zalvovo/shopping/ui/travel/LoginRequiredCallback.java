/*
 * Called by the adapter when collecting needs a signed-in user; it only shows a toast asking to
 * log in and opens no login screen.
 */
package cn.zalvovo.shopping.ui.travel;

import cn.zalvovo.shopping.adapter.OnLoginRequiredListener;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastHelper;

class LoginRequiredCallback implements OnLoginRequiredListener {

	final TravelFragment fragment;

	LoginRequiredCallback(final TravelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginRequired() {
		ToastHelper.show(R.string.collect_need_login);
	}
}
