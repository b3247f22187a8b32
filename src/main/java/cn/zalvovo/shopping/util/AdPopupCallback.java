/*
 * Shows the popup ad once PopupAdManager reports a successful preload, passing a
 * ChainedPopupCallback that refers back to this callback; preload errors are ignored, so nothing
 * is shown.
 */
package cn.zalvovo.shopping.util;

import android.content.Context;

import com.selmetia.sdk.popup.Callback;
import com.selmetia.sdk.popup.PopupAdManager;

final class AdPopupCallback implements Callback<Void> {

    final Context appContext;

    AdPopupCallback(Context context) {
        this.appContext = context;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(Void result) {
        PopupAdManager.show(appContext, new ChainedPopupCallback(this));
    }

}
