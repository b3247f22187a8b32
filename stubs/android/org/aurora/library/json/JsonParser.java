/*
 * Stand-in for org.aurora.library.json.JsonParser (in-house library, not served): JSON binding
 * handed on to Gson; a field's key is its @JsonField name, fields without @JsonField are skipped.
 */
package org.aurora.library.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class JsonParser implements FieldNamingStrategy, ExclusionStrategy {

    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(this)
            .setExclusionStrategies(this).create();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public String translateName(Field field) {
        return field.getAnnotation(JsonField.class).name();
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return field.getAnnotation(JsonField.class) == null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
