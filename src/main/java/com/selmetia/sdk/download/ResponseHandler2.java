/*
 * Base for request callbacks, with hooks for before the request, result parsing, success and
 * failure.
 */
package com.selmetia.sdk.download;

import java.lang.reflect.Type;

/**
 *
 * 请求的回调
 * 请求完成后
 * onSuccess(data,response,result) 或者 onFailure(data, response, errorCode)
 * 被执行
 */
public abstract class ResponseHandler2<T> {
    /**
     * Resolved once per instance by TypeUtils from the concrete subclass.
     */
    public final Type type = TypeUtils.resolveTypeArgument(getClass());

    /**
     * 请求前执行
     */
    public void onBeforeRequest(RequestPacket request) {
    }

    /**
     * 请求成功调用
     */
    public abstract void onSuccess(T data, Response response, Object result);


    /**
     * 用于解析数据
     * 在onSuccess前被执行
     */
    public Object getResult(T data, Response response) {
        // Returns null by default, so subclasses that do not override it pass null to onSuccess.
        return null;
    }

    /**
     * 请求失败
     */
    public void onFailure(T data, Response response, ResponseCode errorCode) {

    }

}
