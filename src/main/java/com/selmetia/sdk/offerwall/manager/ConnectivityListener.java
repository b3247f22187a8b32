/*
 * Listener base whose two hooks do nothing by default; subclasses override either one.
 */
package com.selmetia.sdk.offerwall.manager;

import android.content.Context;

public abstract class ConnectivityListener {
    public void onConnectivityChanged(Context context, boolean isConnected) {
    }

    public void onConfigurationChanged(Context context) {
    }
}
