package com.renlara.sdk.offerwalllibrary.core;

import android.content.Context;

class DownloadListenerAdapter extends NetworkListener {

	final NotificationHelper owner;

	DownloadListenerAdapter(NotificationHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onConnectivityChanged(Context context, boolean hasConnection) {
		if (hasConnection) {
			owner.resumeDownloads();
		}
	}

}
