/*
 * Turns two system broadcasts into calls on every listener held by the NetworkMonitor. A
 * connectivity broadcast becomes onConnectivityChanged, with the connected flag read from its
 * NetworkInfo extra. A configuration-change broadcast becomes onConfigChanged. The receiver keeps
 * no state beyond the monitor it reads listeners from.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * 监视网络变化
 */
class ConnectivityReceiver extends BroadcastReceiver {

    final NetworkMonitor registry;

    ConnectivityReceiver(NetworkMonitor registry) {
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A connectivity broadcast with no extras, or with no NetworkInfo extra, is
                // dropped without notifying anyone. Otherwise isConnected picks true or false for
                // all listeners.
                NetworkInfo netInfo = (NetworkInfo) bundle
                        .get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (netInfo != null) {
                    if (netInfo.isConnected()) {
                        for (NetworkListener listener : registry.listeners) {
                            listener.onConnectivityChanged(context, true);
                        }
                    } else {
                        for (NetworkListener listener : registry.listeners) {
                            listener.onConnectivityChanged(context, false);
                        }
                    }
                }
            }
        } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
            for (NetworkListener listener : registry.listeners) {
                listener.onConfigChanged(context);
            }
        }
    }

}
