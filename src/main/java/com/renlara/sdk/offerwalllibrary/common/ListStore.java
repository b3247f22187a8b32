package com.renlara.sdk.offerwalllibrary.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renlara.sdk.offerwalllibrary.core2.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 以JSON保存列表到SharedPreferences（文件com.renlara.default，key为列表名）
 */
public class ListStore {

    public void saveList(Context context, String key, List<?> list) {
        PreferenceStore.putString(context, "com.renlara.default", key, JsonParser.toJson(list));
    }

    /**
     * 读取列表，没有保存时返回空列表
     */
    public <T> List<T> loadList(Context context, String key, Class<T> cls) {
        String json = PreferenceStore.getString(context, "com.renlara.default", key);
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            // TypeToken builds List<cls>, so the elements parse as cls rather than as generic
            // maps.
            list = JsonParser.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        }
        // Missing or empty JSON, or a parse that gives null, yields a new empty list, never null.
        return list == null ? new ArrayList<T>() : list;
    }
}
