package com.renlara.sdk.offerwalllibrary.common;

import android.content.Context;

/**
 * SharedPreferences读写，name为文件名
 */
public class PreferenceStore {

    public static String getString(Context context, String name, String key) {
        // Returns null when the key is absent.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String name, String key, String value) {
        // commit() writes synchronously before returning.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value)
                .commit();
    }
}
