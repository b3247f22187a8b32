/*
 * Stand-in for org.aurora.library.util.NetworkUtils (in-house library, not served): reads the
 * active network from ConnectivityManager.
 */
package org.aurora.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** ConnectivityManager's type of the connected network (TYPE_MOBILE 0, TYPE_WIFI 1 ...), -1 if none. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
