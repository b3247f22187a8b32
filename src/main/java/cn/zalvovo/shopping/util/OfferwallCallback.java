/*
 * Callback for showing the offerwall that ignores both success and errors.
 */
package cn.zalvovo.shopping.util;

import com.selmetia.sdk.offerwall.ResultCallback;

/** 应用墙显示的callback */
final class OfferwallCallback implements
		ResultCallback<Void> {
	@Override
	public void onError(int errcode, String errmsg) {

	}

	@Override
	public void onSuccess(Void result) {

	}
}
