/*
 * Callback for the sign-in sync task. Success and failure do nothing, and onComplete, which
 * SyncTask calls after either outcome, loads the user's data for the stored account.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;

import cn.zalvovo.shopping.TaskCallback;

class LoginCallback extends TaskCallback<Void> {

	final LoginFragment fragment;
	final String account;

	LoginCallback(final LoginFragment fragment, final String account) {
		super();
		this.fragment = fragment;
		this.account = account;
	}

	@Override
	public void onSuccess(Context context, Void result) {

	}

	@Override
	public void onFailure(Context context, String errorCode) {
	}

	@Override
	public void onComplete(Context context, String errorCode) {
		fragment.loadUserData(context, account);
	}

}
