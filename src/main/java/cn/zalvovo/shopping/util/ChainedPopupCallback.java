/*
 * Receives the result of showing a popup ad and ignores both success and errors; the parent
 * callback is only stored.
 */
package cn.zalvovo.shopping.util;

import com.selmetia.sdk.popup.Callback;

class ChainedPopupCallback implements Callback<Void> {

    final AdPopupCallback parentCallback;

	ChainedPopupCallback(AdPopupCallback callback) {
		this.parentCallback = callback;
	}

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(Void result) {
    }

}
