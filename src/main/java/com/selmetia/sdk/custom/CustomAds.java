package com.selmetia.sdk.custom;

import android.content.Context;

import java.util.List;

/**
 * Shorthand for CustomAdManager.loadAds with the same arguments.
 */
public class CustomAds {

    public static void load(Context context, int adType, int count, ResultCallback<List<AdItem>> callback) {
        CustomAdManager.loadAds(context, adType, count, callback);
    }
}
