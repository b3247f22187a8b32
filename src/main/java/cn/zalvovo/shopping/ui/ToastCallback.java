package cn.zalvovo.shopping.ui;

import org.aurora.library.views.a;

/**
 * Shows the notice as a toast when it is reported; a result is ignored.
 */
class ToastCallback implements com.selmetia.sdk.offerwall.b_2<Void>{
    final SettingFragment fragment;

    ToastCallback(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(int code, String notice) {
        a.a(notice);
    }

    @Override
    public void a(Void result) {
        // do nothing
    }
}
