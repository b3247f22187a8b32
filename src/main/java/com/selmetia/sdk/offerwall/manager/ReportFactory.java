package com.selmetia.sdk.offerwall.manager;

import android.text.TextUtils;

import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.TrackingEvent;
import com.selmetia.sdk.offerwall.model.AdEvent;
import com.selmetia.sdk.offerwall.model.DownloadTask;

/**
 * Builds tracking events; the ad-related ones carry the task's ad token and use its billing mode
 * as the event state.
 */
class ReportFactory {
    static AdEvent createLaunchReport(int v) {
        AdEvent event = new AdEvent(TrackingEvent.APP_LAUNCH_DURATION.code);
        event.setState(0);
        // Negative durations are clamped, so for example -5 is sent as 0.
        event.putExtra("duration", (v <= 0 ? 0:v));
        attachUid(event);
        return event;
    }

    static AdEvent createActivatedReport(DownloadTask task) {
        AdEvent event = new AdEvent(TrackingEvent.APP_ACTIVATED.code, task.adToken);
        event.setState(task.adBillingMode);
        event.putExtra("app_package_name", task.appPackageName);
        attachUid(event);
        return event;
    }

    private static void attachUid(AdEvent event) {
        // The user token is attached only to triggered events, and only when it is not empty.
        if (event.isTriggered() && !TextUtils.isEmpty(OfferwallSession.getInstance().getUserToken())) {
            event.putExtra("app_uid", OfferwallSession.getInstance().getUserToken());
        }
    }

    static AdEvent createInstalledReport(DownloadTask task) {
        AdEvent event = new AdEvent(TrackingEvent.APP_INSTALLED.code, task.adToken);
        event.setState(task.adBillingMode);
        event.putExtra("app_id", task.appId);
        event.putExtra("app_package_name", task.appPackageName);
        attachUid(event);
        return event;
    }

    static AdEvent createDownloadStartReport(DownloadTask task) {
        AdEvent event = new AdEvent(TrackingEvent.APP_DOWNLOAD_START.code, task.adToken);
        event.setState(task.adBillingMode);
        attachUid(event);
        return event;
    }

    static AdEvent createDownloadCompletedReport(DownloadTask task) {
        AdEvent event = new AdEvent(TrackingEvent.APP_DOWNLOAD_COMPLETED.code, task.adToken);
        event.setState(task.adBillingMode);
        event.putExtra("app_package_name", task.appPackageName);
        attachUid(event);
        return event;
    }

    static AdEvent createInstallOpenReport(DownloadTask task) {
        AdEvent event = new AdEvent(TrackingEvent.APP_INSTALL_OPEN.code, task.adToken);
        event.setState(task.adBillingMode);
        attachUid(event);
        return event;
    }
}
