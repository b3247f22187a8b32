package com.selmetia.sdk.custom;

import android.content.Context;

import com.selmetia.sdk.download.DownloadController2;

public class AdDownloader {

    public static void download(Context context, AdItem item) {
        DownloadController2.getInstance().startDownload(context, item);
    }
}
