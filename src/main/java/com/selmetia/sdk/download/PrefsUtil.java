package com.selmetia.sdk.download;

import android.content.Context;

public class PrefsUtil {

    public static void putString(Context context, String name, String key, String value) {
        // commit writes before it returns, so the value is stored when this call ends.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** "" when nothing is stored. */
    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }
}
