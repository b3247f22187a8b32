/*
 * A thin wrapper over android.util.Log that tags each entry with the simple class name of the
 * source object and concatenates the message arguments with no separator. One static flag, on by
 * default, silences every level once setEnabled(false) is called.
 */
package com.renlara.sdk.offerwalllibrary.core2;

import android.util.Log;

public class Logger {
    private static boolean enabled = true;

    /**
     * Each argument goes through StringBuilder.append, so a null becomes the text null, and
     * ("id=", 5) gives id=5.
     */
    private static String join(Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object object : args) {
            builder.append(object);
        }
        return builder.toString();
    }

    public static void logException(Object source, Throwable throwable, Object... messages) {
        if (enabled) {
            Log.e(source.getClass().getSimpleName(), join(messages), throwable);
        }
    }

    public static void logError(Object source, Object... messages) {
        if (enabled) {
            Log.e(source.getClass().getSimpleName(), join(messages));
        }
    }

    public static void logWarning(Object source, Object... messages) {
        if (enabled) {
            Log.w(source.getClass().getSimpleName(), join(messages));
        }
    }

    public static void logVerbose(Object source, Object... messages) {
        if (enabled) {
            Log.v(source.getClass().getSimpleName(), join(messages));
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
        // Disabling writes one last warning under the tag LOG straight to Log, bypassing the flag.
        if (!enabled) {
            Log.w("LOG", join("log closed..."));
        }
    }
}
