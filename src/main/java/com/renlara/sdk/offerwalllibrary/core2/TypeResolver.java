package com.renlara.sdk.offerwalllibrary.core2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeResolver {

    /**
     * 取得子类在父类上声明的第一个类型参数，例如 A extends ResultCallback&lt;B&gt; 得到 B
     */
    public static Type resolveTypeArgument(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        // Walks up to the first generic superclass. cls must extend a parameterized type
        // somewhere, or the walk reaches null and throws.
        while (!(type instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
