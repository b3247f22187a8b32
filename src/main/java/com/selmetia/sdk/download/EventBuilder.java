/*
 * Creates the analytics events the SDK queues, with one factory per event type. Events tied to an
 * ad take the ad's token and billing mode from AdInfo and may add app fields as extras. Events not
 * tied to an ad get billing mode 0 and no token. Events that carry a duration store a value at or
 * below zero as 0 under the "duration" extra.
 */
package com.selmetia.sdk.download;

public class EventBuilder {
    public static Event adRequestStart() {
        Event e = new Event(AdEventType.AD_REQUEST_START.code);
        e.setBillingMode(0);

        return e;
    }

    /**
     * A stepped-back clock that gives -5 is stored as 0, so the extra is never negative.
     */
    static Event appLaunchDuration(int duration) {
        Event e = new Event(AdEventType.APP_LAUNCH_DURATION.code);
        e.setBillingMode(0);
        if (duration <= 0)
            duration = 0;
        e.putExtra("duration", duration);

        return e;
    }

    public static Event adScreenClosed(long duration) {
        Event e = new Event(AdEventType.AD_SCREEN_CLOSED.code);
        e.setBillingMode(0);
        if (duration <= 0)
            duration = 0;
        e.putExtra("duration", duration);

        return e;
    }

    /**
     * Reads adToken, adBillingMode and appPackageName straight from adInfo, so a null adInfo
     * throws NullPointerException.
     */
    static Event appActivated(AdInfo adInfo) {
        Event e = new Event(AdEventType.APP_ACTIVATED.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);
        e.putExtra("app_package_name", adInfo.appPackageName);

        return e;
    }

    /**
     * Callers pass the time since the ad's latest display stretch began plus the time banked from
     * earlier stretches, or a slot's displayDuration field. Values at or below zero become 0.
     */
    public static Event adDisplayEnd(AdInfo adInfo, long duration) {
        Event e = new Event(AdEventType.AD_DISPLAY_END.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);
        if (duration <= 0)
            duration = 0;
        e.putExtra("duration", duration);

        return e;
    }

    public static Event adScreenOpen() {
        Event e = new Event(AdEventType.AD_SCREEN_OPEN.code);
        e.setBillingMode(0);

        return e;
    }

    /**
     * Unlike the other app events, this one also carries app_id. PendingInstallManager.onInstalled
     * queues it once a pending package is reported installed.
     */
    static Event appInstalled(AdInfo adInfo) {
        Event e = new Event(AdEventType.APP_INSTALLED.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);
        e.putExtra("app_id", adInfo.appId);
        e.putExtra("app_package_name", adInfo.appPackageName);

        return e;
    }

    static Event appDownloadStart(AdInfo adInfo) {
        Event e = new Event(AdEventType.APP_DOWNLOAD_START.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);

        return e;
    }

    static Event appDownloadCompleted(AdInfo adInfo) {
        Event e = new Event(AdEventType.APP_DOWNLOAD_COMPLETED.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);
        e.putExtra("app_package_name", adInfo.appPackageName);

        return e;
    }

    static Event appInstallOpen(AdInfo adInfo) {
        Event e = new Event(AdEventType.APP_INSTALL_OPEN.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);

        return e;
    }

    public static Event adFetched(AdInfo adInfo) {
        Event e = new Event(AdEventType.AD_FETCHED.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);

        return e;
    }

    public static Event adResDownloaded(AdInfo adInfo) {
        Event e = new Event(AdEventType.AD_RES_DOWNLOADED.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);

        return e;
    }

    public static Event adDisplayStart(AdInfo adInfo) {
        Event e = new Event(AdEventType.AD_DISPLAY_START.code, adInfo.adToken);
        e.setBillingMode(adInfo.adBillingMode);

        return e;
    }
}
