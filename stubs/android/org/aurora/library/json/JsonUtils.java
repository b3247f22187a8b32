/*
 * Stand-in for org.aurora.library.json.JsonUtils (in-house library, not served): static JSON
 * helpers over one shared JsonParser (Gson with @JsonField names).
 */
package org.aurora.library.json;

import java.lang.reflect.Type;

public class JsonUtils {

    private static final JsonParser PARSER = new JsonParser();

    public static String toJson(Object object) {
        return PARSER.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return PARSER.fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return PARSER.fromJson(json, clazz);
    }
}
