package com.selmetia.sdk.popup.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.selmetia.sdk.download.PopupView;

/**
 * 插屏页：全屏显示 PopupView
 */
public class PopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new PopupView(this, false));
    }
}
