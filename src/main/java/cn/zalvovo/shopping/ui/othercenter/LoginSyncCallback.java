package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;

import cn.zalvovo.shopping.TaskCallback;

/**
 * Ends the login once the sync has run, whatever its result: the form is freed, the drawer shows
 * the user and the login screen closes.
 */
class LoginSyncCallback extends TaskCallback<Void> {

	final LoginFragment fragment;

	LoginSyncCallback(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Context context, Void result) {
	}

	@Override
	public void onFailure(Context context, String errorCode) {
	}

	@Override
	public void onComplete(Context context, String errorCode) {
		// The busy flag is cleared here rather than in onSuccess or onFailure, which do nothing,
		// so a failed sync cannot leave the form locked.
		fragment.loggingIn = false;
		fragment.hideProgress();
		fragment.refreshSettings();
		fragment.goBack();
	}
}
