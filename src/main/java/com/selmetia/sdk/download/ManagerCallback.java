/*
 * Resumes tracked ad downloads through the controller whenever the network is reported available;
 * loss of the network is ignored.
 */
package com.selmetia.sdk.download;

import android.content.Context;

class ManagerCallback extends NetworkListener {
	final DownloadController manager;

	ManagerCallback(DownloadController manager) {
		this.manager = manager;
	}

	@Override
	public void onNetworkChanged(Context context, boolean isAvailable) {
		if (isAvailable) {
			manager.resumeDownloads();
		}
	}
}
