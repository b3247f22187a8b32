/*
 * Forwards connectivity and configuration broadcasts to every listener in the owning
 * NetworkMonitor. Connectivity intents are reported as connected or disconnected from their
 * NetworkInfo extra, and configuration changes call onConfigChanged.
 */
package com.selmetia.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

class NetworkChangeReceiver extends BroadcastReceiver {

    final NetworkMonitor monitor;

    NetworkChangeReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Missing extras or network info produce no callback at all.
                NetworkInfo netInfo = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (netInfo != null) {
                    // isConnected is false both for lost networks and for ones still connecting,
                    // and both cases are reported as disconnected.
                    if (netInfo.isConnected()) {
                        for (NetworkListener listener : this.monitor.listeners) {
                            listener.onNetworkChanged(context, true);
                        }
                    } else {
                        for (NetworkListener listener : this.monitor.listeners) {
                            listener.onNetworkChanged(context, false);
                        }
                    }
                }
            }
        } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {

            // Configuration changes reach the same listeners, with no connection state.
            for (NetworkListener listener : this.monitor.listeners) {
                listener.onConfigChanged(context);
            }
        }
    }
}
