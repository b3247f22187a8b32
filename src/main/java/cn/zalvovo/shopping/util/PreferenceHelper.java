/*
 * Stores one string under key in the private "saveAppInfo" preferences file.
 */
package cn.zalvovo.shopping.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static void savePreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("saveAppInfo", 0).edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is ignored.
        editor.commit();
    }
}
