/*
 * Callback that finishes a logout. In onComplete, whatever the result, it closes the fragment's
 * progress dialog if it is showing, clears the saved session, then refreshes the settings screen
 * and the user info.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;

import cn.zalvovo.shopping.TaskCallback;
import cn.zalvovo.shopping.api.ApiManager;

class LogoutCallback extends TaskCallback<Void> {

	final PersonalCenterFragment fragment;

	LogoutCallback(final PersonalCenterFragment fragment) {
		super();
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
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing())
			fragment.progressDialog.dismiss();
		ApiManager.getSignatureApi().clearSession(context);
		fragment.refreshSettings();
		fragment.refreshUserInfo();
	}

}
