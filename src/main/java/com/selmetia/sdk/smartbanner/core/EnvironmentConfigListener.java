package com.selmetia.sdk.smartbanner.core;

import android.content.Context;

import com.selmetia.sdk.download.DeviceUtil;

class EnvironmentConfigListener extends EnvironmentListener {
    final SmartBannerManager owner;

    EnvironmentConfigListener(SmartBannerManager smartBannerManager) {
        super();
        this.owner = smartBannerManager;
    }

    @Override
    public void onConfigChanged(Context context) {
        this.owner.configState = DeviceUtil.getInstallId(context);
    }
}
