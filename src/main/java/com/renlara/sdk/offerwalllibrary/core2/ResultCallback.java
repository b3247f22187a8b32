/*
 * Base class for request callbacks. Its constructor resolves the subclass's type argument into
 * responseType, which performRequest uses to parse response data. prepareRequest, buildResult and
 * onError default to doing nothing; only onSuccess must be implemented.
 */
package com.renlara.sdk.offerwalllibrary.core2;

import java.lang.reflect.Type;

/**
 * 异步任务返回回调接口
 *
 */
public abstract class ResultCallback<T> {
    public final Type responseType;

    public ResultCallback() {
        this.responseType = TypeResolver.resolveTypeArgument(this.getClass());
    }

    public void prepareRequest(Packet packet) {

    }

    public Object buildResult(T result, Response response) {
        return null;
    }

    public abstract void onSuccess(T result, Response response, Object resultResponse);

    public void onError(T result, Response response, ResultCode resultCode) {

    }
}
