package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.AdDownloadInfo;
import com.selmetia.sdk.download.AdEventType2;
import com.selmetia.sdk.download.ReportEvent;

public class ReportEventFactory {
    static ReportEvent createLaunchDurationEvent(int duration) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.APP_LAUNCH_DURATION.code));
        event.setBillingMode(0);
        if (duration <= 0) {
            duration = 0;
        }
        event.put("duration", Integer.valueOf(duration));
        return event;
    }

    static ReportEvent createActivatedEvent(AdDownloadInfo ttAdDownload) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.APP_ACTIVATED.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        event.put("app_package_name", ttAdDownload.appPackageName);
        return event;
    }

    public static ReportEvent createDisplayEndEvent(AdDownloadInfo ttAdDownload, long duration) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.AD_DISPLAY_END.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        if (duration <= 0) {
            duration = 0;
        }
        event.put("duration", Long.valueOf(duration));
        return event;
    }

    static ReportEvent createInstalledEvent(AdDownloadInfo ttAdDownload) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.APP_INSTALLED.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        event.put("app_id", ttAdDownload.appId);
        event.put("app_package_name", ttAdDownload.appPackageName);
        return event;
    }

    static ReportEvent createDownloadStartEvent(AdDownloadInfo ttAdDownload) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.APP_DOWNLOAD_START.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        return event;
    }

    static ReportEvent createDownloadCompletedEvent(AdDownloadInfo ttAdDownload) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.APP_DOWNLOAD_COMPLETED.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        event.put("app_package_name", ttAdDownload.appPackageName);
        return event;
    }

    static ReportEvent createInstallOpenEvent(AdDownloadInfo ttAdDownload) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.APP_INSTALL_OPEN.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        return event;
    }

    public static ReportEvent createDisplayStartEvent(AdDownloadInfo ttAdDownload) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.AD_DISPLAY_START.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        return event;
    }

    public static ReportEvent createClickEvent(AdDownloadInfo ttAdDownload) {
        ReportEvent event = new ReportEvent(Integer.valueOf(AdEventType2.AD_CLICK.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        return event;
    }
}
