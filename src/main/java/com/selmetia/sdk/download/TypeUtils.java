package com.selmetia.sdk.download;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    /**
     * The first type argument a subclass gives its generic superclass, e.g. AdListResponse for
     * a ResponseHandler&lt;AdListResponse&gt;; Object when there is none.
     */
    public static Type resolveTypeArgument(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        // Walks past raw superclasses, e.g. A extends B extends ResponseHandler<X> gives X.
        // Reaching Object gives Object.
        while (type instanceof Class && type != Object.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        // With several type arguments only the first is returned.
        return type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0]
                : Object.class;
    }
}
