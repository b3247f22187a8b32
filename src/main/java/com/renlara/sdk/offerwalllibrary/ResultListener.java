package com.renlara.sdk.offerwalllibrary;

/**
 * 积分墙操作结果的回调
 */
public interface ResultListener<T> {

    /**
     * 操作成功
     */
    void onSuccess(T data);

    /**
     * 操作失败
     * 
     * @param code 错误码（ResultCode.code）
     * @param message 错误描述
     */
    void onError(int code, String message);
}
