package com.selmetia.sdk.download;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * JSON through Gson: fields are named by JsonKey, and Android objects (bitmaps, notifications)
 * are left out.
 */
public class JsonParser {
    /**
     * One Gson for all calls. Gson instances can be shared across threads.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    JsonKey key = f.getAnnotation(JsonKey.class);
                    if (key == null) {
                        return f.getName();
                    }
                    // For example, @JsonKey(value = "app_name") gives app_name, while a non-empty
                    // name wins over value.
                    return key.name().length() > 0 ? key.name() : key.value();
                }
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Any field whose declared type is in an android. package, such as a Bitmap,
                    // is never written or read.
                    return f.getDeclaredClass().getName().startsWith("android.");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
