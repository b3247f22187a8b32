/*
 * Builds the Event objects queued by the SDK, one factory per event type. Ad events carry the
 * item's ad token and billing mode plus type-specific extras, while the launch event has no ad and
 * uses billing mode 0.
 */
package com.selmetia.sdk.download;

import com.selmetia.sdk.custom.AdItem;

public class EventFactory {

    static Event createLaunchEvent(int duration) {
        Event event = new Event(AdEventType.APP_LAUNCH_DURATION.code);
        event.setBillingMode(0);

        // Zero or negative durations are stored as 0, so -5 becomes 0 and 30 stays 30.
        event.putExtra("duration", (duration <= 0) ? 0 : duration);
        return event;
    }

    static Event createActivatedEvent(AdItem item) {
        Event event = new Event(AdEventType.APP_ACTIVATED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        event.putExtra("app_package_name", item.appPackageName);
        // Activation events add the package name and task id, while installed events below add the
        // app id instead of the task id.
        event.putExtra("task_id", item.taskId);

        return event;
    }

    static Event createInstalledEvent(AdItem item) {
        Event event = new Event(AdEventType.APP_INSTALLED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        event.putExtra("app_id", item.appId);
        event.putExtra("app_package_name", item.appPackageName);

        return event;
    }

    /**
     * Download-start, install-open, fetch, resource and click events carry no extras beyond the
     * token and billing mode.
     */
    static Event createDownloadStartEvent(AdItem item) {
        Event event = new Event(AdEventType.APP_DOWNLOAD_START.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }

    static Event createDownloadCompletedEvent(AdItem item) {
        Event event = new Event(AdEventType.APP_DOWNLOAD_COMPLETED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        // Completed downloads add only the package name.
        event.putExtra("app_package_name", item.appPackageName);

        return event;
    }

    static Event createInstallOpenEvent(AdItem item) {
        Event event = new Event(AdEventType.APP_INSTALL_OPEN.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }

    public static Event createAdFetchedEvent(AdItem item) {
        Event event = new Event(AdEventType.AD_FETCHED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }

    public static Event createResourceDownloadedEvent(AdItem item) {
        Event event = new Event(AdEventType.AD_RES_DOWNLOADED.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }

    public static Event createAdClickEvent(AdItem item) {
        Event event = new Event(AdEventType.AD_CLICK.code, item.adToken);
        event.setBillingMode(item.adBillingMode);

        return event;
    }
}
