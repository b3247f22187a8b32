/*
 * Static front end to Android logging, gated by one shared on/off flag. Each method concatenates
 * its message parts and tags the entry with the simple class name of the `who` argument.
 */
package com.selmetia.sdk.download;

import android.util.Log;

public class Logger {
    /**
     * Shared by all callers and on by default; setEnabled switches it for the whole process.
     */
    private static boolean enabled = true;

    /**
     * Parts are joined with no separator, and a null part appears as the text "null".
     */
    private static String buildMessage(Object... objects) {
        StringBuilder b = new StringBuilder();
        for (Object o : objects) {
            b.append(o);
        }
        return b.toString();
    }

    /**
     * The tag comes from who's runtime class, so passing a String as `who` gives the tag "String".
     */
    public static void logException(Object who, Throwable t,
                                    Object... msg) {
        if (enabled) {
            Log.e(who.getClass().getSimpleName(), buildMessage(msg), t);
        }
    }

    public static void logVerbose(Object who, Object... msg) {
        if (enabled) {
            Log.v(who.getClass().getSimpleName(), buildMessage(msg));
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
        // This notice bypasses the flag, so the switch-off is still recorded once.
        if (!enabled) {
            Log.w("LOG", buildMessage("log closed..."));
        }
    }

    public static void logErrorMessage(Object who, Object... msg) {
        if (enabled) {
            Log.e(who.getClass().getSimpleName(), buildMessage(msg));
        }
    }

    public static void logWarning(Object who, Object... msg) {
        if (enabled) {
            Log.w(who.getClass().getSimpleName(), buildMessage(msg));
        }
    }
}
