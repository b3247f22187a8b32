package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.UserInfo;

import org.aurora.library.views.ToastHelper;

/**
 * A signed-in account (sign and account already kept by the signature API) goes on to the sync;
 * a refused one shows the server's message and frees the form.
 */
class SignInCallback extends ResponseCallback<UserInfo> {

	final LoginFragment fragment;

	SignInCallback(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Context context, UserInfo result, AdSlots adSlots) {
		// The account is read back from the signature API. The returned UserInfo is not used.
		fragment.loginAccount(ApiManager.getSignatureApi().getSavedAccount(context), context);
	}

	@Override
	public void onFailure(Context context, ResultCode errorCode, AdSlots adSlots) {
		ToastHelper.show(errorCode.message);
		// Only failure frees the form here. On success the form stays busy while loginAccount goes
		// on.
		fragment.loggingIn = false;
		fragment.hideProgress();
	}

	@Override
	public void onComplete(Context context, ResultCode errorCode, AdSlots adSlots) {
	}
}
