package com.selmetia.sdk.offerwall;

/**
 * 结果回调：a(code, message) 出错，a(result) 成功
 */
public interface b_2<T> {
    void a(int code, String message);

    void a(T result);
}
