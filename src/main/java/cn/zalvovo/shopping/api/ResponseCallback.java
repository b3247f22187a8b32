/*
 * Base for request callbacks. It records its own type argument so the tasks can parse reply data
 * into that type.
 */
package cn.zalvovo.shopping.api;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.zalvovo.shopping.model.AdSlots;

public abstract class ResponseCallback<T> {
    public final Type dataType;

    public abstract void onFailure(Context context, ResultCode resultCode, AdSlots extra);

    public abstract void onSuccess(Context context, T data, AdSlots extra);

    public void onResult(Context context, ResultCode resultCode, T data) {

    }

    public abstract void onComplete(Context context, ResultCode resultCode, AdSlots extra);

    public ResponseCallback() {
        dataType = resolveTypeArgument(getClass());
    }

    /**
     * Only the direct superclass is read. For example, new ResponseCallback<UserInfo>() {} yields
     * UserInfo, while a raw subclass, or a further subclass of a concrete callback, throws.
     */
    public Type resolveTypeArgument(Class<?> subclass) {
        Type genericSuperclass = subclass.getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
            return parameterized.getActualTypeArguments()[0];
        }
    }
}
