/*
 * Stand-in for org.aurora.library.views.a (in-house library, not served): the toast of ToastUtils
 * under its short name, a(int) for a string resource and a(String) for a text.
 */
package org.aurora.library.views;

public class a extends ToastUtils {

    public static void a(int resId) {
        show(resId);
    }

    public static void a(String text) {
        show(text);
    }
}
