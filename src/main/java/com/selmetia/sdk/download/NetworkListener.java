/*
 * Base listener with empty callbacks, so subclasses override only what they need.
 */
package com.selmetia.sdk.download;

import android.content.Context;

public abstract class NetworkListener {
    public void onNetworkChanged(Context context, boolean isConnected) {

    }

    public void onConfigChanged(Context context) {

    }
}
