package cn.zalvovo.shopping.ui.othercenter;

import cn.zalvovo.shopping.adapter.OnLoginRequiredListener;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastHelper;

/**
 * Asks the user to sign in when collecting needs it.
 */
class CollectionLoginListener implements OnLoginRequiredListener {

	final CollectionFragment fragment;

	CollectionLoginListener(final CollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginRequired() {
		// Only a toast is shown; no login screen is opened from here.
		ToastHelper.show(R.string.collect_need_login);
	}
}
