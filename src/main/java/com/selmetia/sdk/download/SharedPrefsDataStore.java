package com.selmetia.sdk.download;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list as JSON in the shared preferences file named by key.
 */
public class SharedPrefsDataStore {

    public void save(Context context, String key, List<?> list) {
        // Each key names its own preferences file, with the list under "data".
        PrefsUtil.putString(context, key, "data", JsonParser.toJson(list));
    }

    /** The stored list, or an empty one. */
    public <T> List<T> load(Context context, String key, Class<T> clazz) {
        // Gson returns null for an empty stored value, and that becomes an empty list. The
        // parameterized type makes items come back as T, not maps.
        List<T> list = JsonParser.fromJson(PrefsUtil.getString(context, key, "data"),
                TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
