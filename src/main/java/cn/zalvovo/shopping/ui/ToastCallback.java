/*
 * Result callback for an SDK call made from settings. An error passes its notice text to a.a and
 * ignores the code, and success does nothing.
 */
package cn.zalvovo.shopping.ui;

import org.aurora.library.views.a;

class ToastCallback implements com.selmetia.sdk.offerwall.ResultCallback<Void>{
    final SettingFragment fragment;

    ToastCallback(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String notice) {
        a.a(notice);
    }

    @Override
    public void onSuccess(Void result) {
        // do nothing
    }
}
