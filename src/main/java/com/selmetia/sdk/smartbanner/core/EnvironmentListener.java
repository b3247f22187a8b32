package com.selmetia.sdk.smartbanner.core;

import android.content.Context;

public abstract class EnvironmentListener {
    public void onConfigChanged(Context context) {
    }

    public void onNetworkChanged(Context context, boolean connected) {
    }
}
