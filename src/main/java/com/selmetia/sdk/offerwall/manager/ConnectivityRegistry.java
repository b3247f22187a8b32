/*
 * Lazily created singleton that owns one BroadcastReceiver and a listener list. register
 * subscribes the receiver for connectivity and configuration broadcasts. unregister drops that
 * subscription and clears every listener, so listeners must be added again after the next
 * register.
 */
package com.selmetia.sdk.offerwall.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;

public class ConnectivityRegistry {
    private static ConnectivityRegistry instance;
    ArrayList<ConnectivityListener> listeners;
    private BroadcastReceiver receiver;

    public static ConnectivityRegistry getInstance() {
        if (instance == null) {
            instance = new ConnectivityRegistry();
        }
        return instance;
    }

    public void register(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.intent.action.CONFIGURATION_CHANGED");
            // Registering on the application context ties the receiver to the process rather than
            // to the caller's Activity; any exception is printed and ignored.
            context.getApplicationContext().registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(ConnectivityListener listener) {
        // A listener equal to one already held is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Context context) {
        try {
            // If unregisterReceiver throws, for example because the receiver was never registered,
            // the listeners are not cleared.
            context.getApplicationContext().unregisterReceiver(receiver);
            listeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    {
        listeners = new ArrayList<>();
        receiver = new ConnectivityReceiver(this);
    }
}
