package com.selmetia.sdk.download;

/**
 * Factory for tracking events. Events with no ad attached use stage 0; ad events take their stage
 * from the ad's billing mode.
 */
public class EventBuilder {
    public static TrackingEvent2 adRequestStart() {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.AD_REQUEST_START.code);
        e.setStage(0);

        return e;
    }

    static TrackingEvent2 appLaunchDuration(int duration) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.APP_LAUNCH_DURATION.code);
        e.setStage(0);
        // Negative durations, such as from a clock moved backwards, are reported as 0.
        if (duration <= 0)
            duration = 0;
        e.putExtra("duration", duration);

        return e;
    }

    public static TrackingEvent2 adScreenClosed(long duration) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.AD_SCREEN_CLOSED.code);
        e.setStage(0);
        // Same clamp as the launch duration, so the reported value is never negative.
        if (duration <= 0)
            duration = 0;
        e.putExtra("duration", duration);

        return e;
    }

    /**
     * Requires a non-null adInfo. This and every builder below read adToken without a null check.
     */
    static TrackingEvent2 appActivated(AdInfo adInfo) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.APP_ACTIVATED.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);
        e.putExtra("app_package_name", adInfo.appPackageName);

        return e;
    }

    public static TrackingEvent2 adDisplayEnd(AdInfo adInfo, long duration) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.AD_DISPLAY_END.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);
        // A clock change between start and end can make the duration negative, so clamp it to 0.
        if (duration <= 0)
            duration = 0;
        e.putExtra("duration", duration);

        return e;
    }

    public static TrackingEvent2 adScreenOpen() {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.AD_SCREEN_OPEN.code);
        e.setStage(0);

        return e;
    }

    static TrackingEvent2 appInstalled(AdInfo adInfo) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.APP_INSTALLED.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);
        e.putExtra("app_id", adInfo.appId);
        e.putExtra("app_package_name", adInfo.appPackageName);

        return e;
    }

    static TrackingEvent2 appDownloadStart(AdInfo adInfo) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.APP_DOWNLOAD_START.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);

        return e;
    }

    static TrackingEvent2 appDownloadCompleted(AdInfo adInfo) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.APP_DOWNLOAD_COMPLETED.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);
        e.putExtra("app_package_name", adInfo.appPackageName);

        return e;
    }

    static TrackingEvent2 appInstallOpen(AdInfo adInfo) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.APP_INSTALL_OPEN.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);

        return e;
    }

    public static TrackingEvent2 adFetched(AdInfo adInfo) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.AD_FETCHED.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);

        return e;
    }

    public static TrackingEvent2 adResDownloaded(AdInfo adInfo) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.AD_RES_DOWNLOADED.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);

        return e;
    }

    public static TrackingEvent2 adDisplayStart(AdInfo adInfo) {
        TrackingEvent2 e = new TrackingEvent2(AdEventType.AD_DISPLAY_START.code, adInfo.adToken);
        e.setStage(adInfo.adBillingMode);

        return e;
    }
}
