package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.download.AdEventType2;
import com.selmetia.sdk.download.Event;

public class ReportEventFactory {
    static Event createLaunchDurationEvent(int duration) {
        Event event = new Event(Integer.valueOf(AdEventType2.APP_LAUNCH_DURATION.code));
        event.setBillingMode(0);
        if (duration <= 0) {
            duration = 0;
        }
        event.putExtra("duration", Integer.valueOf(duration));
        return event;
    }

    static Event createActivatedEvent(AdItem ttAdDownload) {
        Event event = new Event(Integer.valueOf(AdEventType2.APP_ACTIVATED.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        event.putExtra("app_package_name", ttAdDownload.appPackageName);
        return event;
    }

    public static Event createDisplayEndEvent(AdItem ttAdDownload, long duration) {
        Event event = new Event(Integer.valueOf(AdEventType2.AD_DISPLAY_END.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        if (duration <= 0) {
            duration = 0;
        }
        event.putExtra("duration", Long.valueOf(duration));
        return event;
    }

    static Event createInstalledEvent(AdItem ttAdDownload) {
        Event event = new Event(Integer.valueOf(AdEventType2.APP_INSTALLED.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        event.putExtra("app_id", ttAdDownload.appId);
        event.putExtra("app_package_name", ttAdDownload.appPackageName);
        return event;
    }

    static Event createDownloadStartEvent(AdItem ttAdDownload) {
        Event event = new Event(Integer.valueOf(AdEventType2.APP_DOWNLOAD_START.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        return event;
    }

    static Event createDownloadCompletedEvent(AdItem ttAdDownload) {
        Event event = new Event(Integer.valueOf(AdEventType2.APP_DOWNLOAD_COMPLETED.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        event.putExtra("app_package_name", ttAdDownload.appPackageName);
        return event;
    }

    static Event createInstallOpenEvent(AdItem ttAdDownload) {
        Event event = new Event(Integer.valueOf(AdEventType2.APP_INSTALL_OPEN.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        return event;
    }

    public static Event createDisplayStartEvent(AdItem ttAdDownload) {
        Event event = new Event(Integer.valueOf(AdEventType2.AD_DISPLAY_START.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        return event;
    }

    public static Event createClickEvent(AdItem ttAdDownload) {
        Event event = new Event(Integer.valueOf(AdEventType2.AD_CLICK.code), ttAdDownload.adToken);
        event.setBillingMode(ttAdDownload.adBillingMode.intValue());
        return event;
    }
}
