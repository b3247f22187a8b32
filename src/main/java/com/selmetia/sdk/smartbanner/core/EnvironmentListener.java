package com.selmetia.sdk.smartbanner.core;

import android.content.Context;

import com.selmetia.sdk.download.NetworkListener;

public abstract class EnvironmentListener extends NetworkListener {
    public void onConfigChanged(Context context) {
    }

    public void onNetworkChanged(Context context, boolean connected) {
    }
}
