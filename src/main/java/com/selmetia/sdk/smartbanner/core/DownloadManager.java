package com.selmetia.sdk.smartbanner.core;

import android.content.Context;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.download.DeviceUtil;

import java.io.File;

/**
 * 智能横幅的下载：DownloadCallbackHandler 监听下载引擎；下载完成后上报、自动安装，并由 InstallTracker
 * 记录，等待应用安装完成。
 */
public class DownloadManager {
    private static DownloadManager instance;
    private DownloadCallbackHandler callbackHandler = new DownloadCallbackHandler();

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Hooks the handler into the download engine; startDownload goes through the same handler.
     */
    void registerListener() {
        com.selmetia.sdk.download.DownloadManager.getInstance().addListener(this.callbackHandler);
    }

    public void startDownload(Context context, AdItem ad) {
        this.callbackHandler.startDownload(context, ad);
    }

    /**
     * Order: report completion, record the pending install, then install only if it is asked for
     * and possible.
     */
    void onDownloadSuccess(Context context, AdItem ad) {
        ReportEventManager.getInstance().addEvent(ReportEventFactory.createDownloadCompletedEvent(ad));
        InstallTracker.getInstance().addPending(ad);
        // If the file is missing, the install and its open event are skipped, but the pending
        // record is already kept.
        if (ad.autoInstall == 1 && new File(ad.filePath).exists()) {
            ReportEventManager.getInstance().addEvent(ReportEventFactory.createInstallOpenEvent(ad));
            DeviceUtil.installApk(context, ad.filePath);
        }
    }
}
