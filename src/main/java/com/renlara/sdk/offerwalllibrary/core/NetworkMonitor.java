/*
 * Singleton that owns the listener list and the ConnectivityReceiver that reads it. register
 * subscribes the receiver to connectivity and configuration-change broadcasts on the application
 * context. addListener appends a listener unless an equal one is already present, and the receiver
 * calls listeners in insertion order.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 用于监听和分发网络状态和设备配置的改变
 */
public class NetworkMonitor {

    private static NetworkMonitor instance;

    ArrayList<NetworkListener> listeners = new ArrayList<NetworkListener>();

    private BroadcastReceiver receiver = new ConnectivityReceiver(this);

    public static NetworkMonitor getInstance() {
        if (instance == null)
            instance = new NetworkMonitor();
        return instance;
    }

    /**
     * 注册广播，用于获得网络状态和设备配置变化的通知
     */
    public void register(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
            // Failures are printed and swallowed, leaving listeners without broadcasts.
            context.getApplicationContext().registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(NetworkListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

}
