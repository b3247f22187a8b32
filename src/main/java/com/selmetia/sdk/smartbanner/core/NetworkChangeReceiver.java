package com.selmetia.sdk.smartbanner.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.selmetia.sdk.download.NetworkListener;
import com.selmetia.sdk.download.NetworkMonitor;

class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkMonitor manager;

    NetworkChangeReceiver(NetworkMonitor environmentListenerManager) {
        super();
        this.manager = environmentListenerManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                NetworkInfo networkInfo = (NetworkInfo) extras.get("networkInfo");
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        for (NetworkListener listener : this.manager.listeners) {
                            listener.onNetworkChanged(context, true);
                        }
                        return;
                    }
                    for (NetworkListener listener : this.manager.listeners) {
                        listener.onNetworkChanged(context, false);
                    }
                    return;
                }
                return;
            }
            return;
        }
        if ("android.intent.action.CONFIGURATION_CHANGED".equals(action)) {
            for (NetworkListener listener : this.manager.listeners) {
                listener.onConfigChanged(context);
            }
        }
    }
}
