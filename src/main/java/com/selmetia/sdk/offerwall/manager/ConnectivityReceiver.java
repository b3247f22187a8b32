/*
 * Broadcast receiver owned by ConnectivityRegistry that passes system broadcasts to the registry's
 * listeners. A connectivity change becomes onConnectivityChanged with the connected flag, and a
 * configuration change becomes onConfigurationChanged.
 */
package com.selmetia.sdk.offerwall.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

class ConnectivityReceiver extends BroadcastReceiver {
    final ConnectivityRegistry registry;

    ConnectivityReceiver(ConnectivityRegistry registry) {
        super();
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The network state comes from the intent's "networkInfo" extra; a broadcast with
                // no extras or no such entry notifies nobody.
                NetworkInfo info = (NetworkInfo) extras.get("networkInfo");
                if (info != null) {
                    if (!info.isConnected()) {
                        // The registry's list is iterated directly, so a listener must not add or
                        // remove listeners from inside this callback, or the ArrayList iterator
                        // throws ConcurrentModificationException.
                        for (ConnectivityListener listener : registry.listeners) {
                            listener.onConnectivityChanged(context, false);
                        }
                    } else {
                        for (ConnectivityListener listener : registry.listeners) {
                            listener.onConnectivityChanged(context, true);
                        }
                    }
                }
            }
        } else if ("android.intent.action.CONFIGURATION_CHANGED".equals(action)) {
            for (ConnectivityListener listener : registry.listeners) {
                listener.onConfigurationChanged(context);
            }
        }

    }
}
