package com.selmetia.sdk.smartbanner.core;

import android.content.Context;

import com.selmetia.sdk.download.AppUtils;

class EnvironmentConfigListener extends EnvironmentListener {
    final SmartBannerManager owner;

    EnvironmentConfigListener(SmartBannerManager smartBannerManager) {
        super();
        this.owner = smartBannerManager;
    }

    @Override
    public void onConfigChanged(Context context) {
        this.owner.configState = AppUtils.getConfigState(context);
    }
}
