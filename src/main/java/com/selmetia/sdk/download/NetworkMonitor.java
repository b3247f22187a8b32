/*
 * Owns one NetworkChangeReceiver and the listeners it notifies. register attaches the receiver to
 * the application context for connectivity and configuration broadcasts. unregister detaches it
 * and clears all listeners.
 */
package com.selmetia.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;

public class NetworkMonitor {

    private BroadcastReceiver connectivityReceiver;
    private static NetworkMonitor instance;

    public ArrayList<NetworkListener> listeners = new ArrayList<NetworkListener>();

    public NetworkMonitor() {
        connectivityReceiver = new NetworkChangeReceiver(this);
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }

        return instance;
    }

    public void register(Context context) {

        try {
            IntentFilter filter = new IntentFilter();
            // These strings equal ConnectivityManager.CONNECTIVITY_ACTION and
            // Intent.ACTION_CONFIGURATION_CHANGED, the two actions the receiver checks.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.intent.action.CONFIGURATION_CHANGED");

            // Using the application context keeps the registration independent of the caller's
            // lifetime, and unregister uses the same context.
            context.getApplicationContext().registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicates are ignored, so a listener is never called twice for one broadcast.
     */
    public void addListener(NetworkListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void unregister(Context context) {
        try {
            // If unregistering throws, for example because the receiver was never registered, the
            // listeners are not cleared.
            context.getApplicationContext().unregisterReceiver(connectivityReceiver);
            this.listeners.clear();
        } catch (Exception e) {
            e .printStackTrace();
        }
    }
}
