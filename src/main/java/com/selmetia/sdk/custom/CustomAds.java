package com.selmetia.sdk.custom;

import android.content.Context;

import com.selmetia.sdk.download.AdRequestManager;

import java.util.List;

public class CustomAds {

    public static void load(Context context, int adType, int count, ResultCallback<List<AdItem>> callback) {
        AdRequestManager.getInstance().requestAdList(context, adType, count, callback);
    }
}
