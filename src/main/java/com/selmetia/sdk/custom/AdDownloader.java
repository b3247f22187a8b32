package com.selmetia.sdk.custom;

import android.content.Context;

import com.selmetia.sdk.download.DownloadController;

public class AdDownloader {

    /**
     * Only forwards. No checks happen here.
     */
    public static void download(Context context, AdItem item) {
        DownloadController.getInstance().startDownload(context, item);
    }
}
