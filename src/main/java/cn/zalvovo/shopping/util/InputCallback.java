/*
 * Receives the text a user entered; InputConfirmListener calls it on confirm.
 */
package cn.zalvovo.shopping.util;

public interface InputCallback {

    /** 点击确定时回调 */
    void onInput(String text);
}
