package com.selmetia.sdk.download;

import android.content.Context;

public class DisplayUtil {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 10 dip at density
        // 1.5 gives 15.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
