/*
 * On a system configuration change, reads the install id again into the manager's configVersion,
 * which stop() compares against the current id.
 */
package com.selmetia.sdk.offerwall.manager;

import android.content.Context;

import com.selmetia.sdk.download.DeviceUtil;

class ConfigChangeListener extends ConnectivityListener {
    final OfferwallManager manager;

    ConfigChangeListener(OfferwallManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onConfigurationChanged(Context context) {
        manager.configVersion = DeviceUtil.getInstallId(context);
    }
}
