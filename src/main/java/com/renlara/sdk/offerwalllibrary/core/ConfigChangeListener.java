package com.renlara.sdk.offerwalllibrary.core;

import android.content.Context;

import com.renlara.sdk.offerwalllibrary.core2.PackageUtils;

/**
 * 监听设备配置变化
 */
class ConfigChangeListener extends NetworkListener {

    final OfferWallManager manager;

    ConfigChangeListener(OfferWallManager manager) {
        this.manager = manager;
    }

    /**
     * 当设备配置改变时更新状态
     */
    @Override
    public void onConfigChanged(Context context) {
        // Refreshes the manager's versionCode from the package version code on every configuration
        // change broadcast.
        manager.versionCode = PackageUtils.getVersionCode(context);
    };
}
