/*
 * On a config change it rereads the install id into the launcher, and stop later compares that
 * value with the current id.
 */
package com.selmetia.sdk.download;

import android.content.Context;

class SdkLauncherCallback extends NetworkListener {
	final SdkLauncher launcher;

	SdkLauncherCallback(SdkLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onConfigChanged(Context context) {
		this.launcher.installId = DeviceUtil.getInstallId(context);
	}
}
