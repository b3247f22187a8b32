package com.selmetia.sdk.download;

import com.selmetia.sdk.custom.AdItem;

public class EventFactory {

    static Event createLaunchEvent(int duration) {
        Event event = new Event(EventType.APP_LAUNCH_DURATION.code);
        event.setBillingMode(0);

        event.addParam("duration", (duration <= 0) ? 0 : duration);
        return event;
    }

    static Event createActivatedEvent(AdItem item) {
        Event event = new Event(EventType.APP_ACTIVATED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        event.addParam("app_package_name", item.appPackageName);
        event.addParam("task_id", item.taskId);

        return event;
    }

    static Event createInstalledEvent(AdItem item) {
        Event event = new Event(EventType.APP_INSTALLED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        event.addParam("app_id", item.appId);
        event.addParam("app_package_name", item.appPackageName);

        return event;
    }

    static Event createDownloadStartEvent(AdItem item) {
        Event event = new Event(EventType.APP_DOWNLOAD_START.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }

    static Event createDownloadCompletedEvent(AdItem item) {
        Event event = new Event(EventType.APP_DOWNLOAD_COMPLETED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        event.addParam("app_package_name", item.appPackageName);

        return event;
    }

    static Event createInstallOpenEvent(AdItem item) {
        Event event = new Event(EventType.APP_INSTALL_OPEN.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }

    public static Event createAdFetchedEvent(AdItem item) {
        Event event = new Event(EventType.AD_FETCHED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }

    public static Event createResourceDownloadedEvent(AdItem item) {
        Event event = new Event(EventType.AD_RES_DOWNLOADED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }

    public static Event createAdClickEvent(AdItem item) {
        Event event = new Event(EventType.AD_CLICK.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }
}
