/*
 * Builds the Event objects the SDK reports for an app task (download start, download completed,
 * installed, install-open, activated) and for launch duration. Each builder sets the type code,
 * the ad token where there is one and the billing mode, then adds its own fields. It calls
 * addCommonFields last, so the uid rule applies to every event.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.text.TextUtils;

import com.renlara.sdk.offerwalllibrary.common.EventType;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;
import com.renlara.sdk.offerwalllibrary.model.AppTask;
import com.renlara.sdk.offerwalllibrary.model.Event;

class EventFactory {

    /**
     * Duration events carry no ad token and billing mode 0. A zero or negative duration is sent as
     * 0, e.g. -5 becomes 0 and 120 stays 120.
     */
    static Event durationEvent(int duration) {
        Event evt = new Event(EventType.APP_LAUNCH_DURATION.code);
        evt.setBillingMode(0);
        evt.put("duration", duration > 0 ? duration : 0);
        addCommonFields(evt);
        return evt;
    }

    /**
     * 创建app_activate事件
     */
    static Event activationEvent(AppTask task) {
        Event event = new Event(EventType.APP_ACTIVATED.code, task.adToken);
        // adBillingMode is unboxed with intValue, so a task whose billing mode is null throws
        // NullPointerException here and in each task builder.
        event.setBillingMode(task.adBillingMode.intValue());
        event.put("app_package_name", task.appPackageName);
        addCommonFields(event);
        return event;
    }

    /**
     * Adds app_uid only for event types that require it, and only when SettingsStore holds a
     * non-empty uid. Otherwise the event is left unchanged.
     */
    private static void addCommonFields(Event evt) {
        // 需要uid的事件附加app_uid
        if (evt.requiresUid()) {
            final String cachedUid = SettingsStore.getInstance().getUid();
            if (!TextUtils.isEmpty(cachedUid)) {
                evt.put("app_uid", cachedUid);
            }
        }
    }
    
    /**
     * 创建app_install事件
     */
    static Event installEvent(AppTask task) {
        Event event = new Event(EventType.APP_INSTALLED.code, task.adToken);
        event.setBillingMode(task.adBillingMode.intValue());
        event.put("app_id", task.appId);
        event.put("app_package_name", task.appPackageName);
        addCommonFields(event);
        return event;
    }

    /**
     * 创建app_download_start事件
     */
    static Event downloadStartEvent(AppTask task) {
        Event event = new Event(EventType.APP_DOWNLOAD_START.code,
                task.adToken);
        event.setBillingMode(task.adBillingMode.intValue());
        addCommonFields(event);
        return event;
    }

    /**
     * 创建app_download_completed事件
     */
    static Event downloadCompletedEvent(AppTask task) {
        Event event = new Event(EventType.APP_DOWNLOAD_COMPLETED.code,
                task.adToken);
        event.setBillingMode(task.adBillingMode.intValue());
        event.put("app_package_name", task.appPackageName);
        addCommonFields(event);
        return event;
    }

    /**
     * 创建app_install_open事件
     */
    static Event installOpenEvent(AppTask task) {
        Event event = new Event(EventType.APP_INSTALL_OPEN.code, task.adToken);
        event.setBillingMode(task.adBillingMode.intValue());
        addCommonFields(event);
        return event;
    }

}
