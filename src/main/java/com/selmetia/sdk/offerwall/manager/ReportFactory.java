/*
 * Builds a tracking event for each stage of an ad: launch duration, download start and completion,
 * install open, installed and activated. Events for an ad copy its token and billing mode and add
 * a few extras, and attachUid then adds the user token where allowed.
 */
package com.selmetia.sdk.offerwall.manager;

import android.text.TextUtils;

import com.selmetia.sdk.download.AdInfo;
import com.selmetia.sdk.download.Event;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.TrackingEvent;

class ReportFactory {
    static Event createLaunchReport(int v) {
        Event event = new Event(TrackingEvent.APP_LAUNCH_DURATION.code);
        event.setBillingMode(0);
        // Durations of 0 or less become 0, so -5 gives 0 and 300 stays 300.
        event.putExtra("duration", (v <= 0 ? 0:v));
        attachUid(event);
        return event;
    }

    static Event createActivatedReport(AdInfo task) {
        Event event = new Event(TrackingEvent.APP_ACTIVATED.code, task.adToken);
        event.setBillingMode(task.adBillingMode);
        event.putExtra("app_package_name", task.appPackageName);
        attachUid(event);
        return event;
    }

    private static void attachUid(Event event) {
        // The uid is added only to events that report themselves as triggered, and only when the
        // session holds a non-empty user token; otherwise the event goes out without it.
        if (event.isTriggered() && !TextUtils.isEmpty(OfferwallSession.getInstance().getUserToken())) {
            event.putExtra("app_uid", OfferwallSession.getInstance().getUserToken());
        }
    }

    static Event createInstalledReport(AdInfo task) {
        Event event = new Event(TrackingEvent.APP_INSTALLED.code, task.adToken);
        event.setBillingMode(task.adBillingMode);
        event.putExtra("app_id", task.appId);
        event.putExtra("app_package_name", task.appPackageName);
        attachUid(event);
        return event;
    }

    static Event createDownloadStartReport(AdInfo task) {
        Event event = new Event(TrackingEvent.APP_DOWNLOAD_START.code, task.adToken);
        event.setBillingMode(task.adBillingMode);
        attachUid(event);
        return event;
    }

    static Event createDownloadCompletedReport(AdInfo task) {
        Event event = new Event(TrackingEvent.APP_DOWNLOAD_COMPLETED.code, task.adToken);
        event.setBillingMode(task.adBillingMode);
        event.putExtra("app_package_name", task.appPackageName);
        attachUid(event);
        return event;
    }

    static Event createInstallOpenReport(AdInfo task) {
        Event event = new Event(TrackingEvent.APP_INSTALL_OPEN.code, task.adToken);
        event.setBillingMode(task.adBillingMode);
        attachUid(event);
        return event;
    }
}
