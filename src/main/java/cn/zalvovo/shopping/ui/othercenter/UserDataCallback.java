package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;

import cn.zalvovo.shopping.api.ApiCallback;
import cn.zalvovo.shopping.model.GoodsCache;

import java.util.List;

/**
 * Takes the signed-in user's collections and finishes the login with them; an empty or failed
 * page finishes it without a list.
 */
class UserDataCallback extends ApiCallback<GoodsCache> {

	final LoginFragment fragment;
	final String account;
	private List<GoodsCache> collections;

	UserDataCallback(final LoginFragment fragment, final String account) {
		this.fragment = fragment;
		this.account = account;
	}

	@Override
	public void onSuccess(Context context, List<GoodsCache> data) {
		// Held until onFinish, and stays null if the request fails.
		collections = data;
	}

	@Override
	public void onError(Context context, String msg) {
	}

	@Override
	public void onFinish(Context context) {
		// Runs after success or error, so the login always goes on, possibly with null
		// collections.
		fragment.loginAndSync(account, collections, context);
	}
}
