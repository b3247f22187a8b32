/*
 * Stand-in for org.aurora.library.views.ToastUtils (in-house library, not served): shows a short
 * android.widget.Toast with the application context given to init(Context). ToastHelper, ToastView
 * and views.a are the same toast under the other names callers use.
 */
package org.aurora.library.views;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    /** Called once by the application before the first toast. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show(text);
    }
}
