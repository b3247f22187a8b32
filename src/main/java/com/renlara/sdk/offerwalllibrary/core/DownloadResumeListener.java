/*
 * Network listener that, whenever connectivity comes back, asks its owning NotificationHelper to
 * restart the pending downloads.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.content.Context;

class DownloadResumeListener extends NetworkListener {

	final NotificationHelper owner;

	DownloadResumeListener(NotificationHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onConnectivityChanged(Context context, boolean hasConnection) {
		if (hasConnection) {
			owner.resumeDownloads();
		}
	}

}
