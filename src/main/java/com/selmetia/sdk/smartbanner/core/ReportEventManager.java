package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.DeviceInfoPacket;
import com.selmetia.sdk.download.Event;
import com.selmetia.sdk.download.NetworkUtil;
import com.selmetia.sdk.download.SdkSettings;
import com.selmetia.sdk.download.SharedPrefsDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ReportEventManager {
    private static ReportEventManager instance;
    List<Event> cachedEvents = new ArrayList();
    List<ReportEventListener> listeners = Collections.synchronizedList(new ArrayList());
    private Vector<Event> pendingEvents = new Vector();
    private SharedPrefsDataStore storage = new SharedPrefsDataStore();

    private ReportEventManager() {
    }

    public static ReportEventManager getInstance() {
        if (instance == null) {
            instance = new ReportEventManager();
        }
        return instance;
    }

    void mergeEvents(List<Event> events) {
        synchronized (this.cachedEvents) {
            for (int i = events.size() - 1; i >= 0; i--) {
                Event event = (Event) events.get(i);
                if (!this.cachedEvents.contains(event)) {
                    this.cachedEvents.add(event);
                }
            }
            saveEvents();
        }
    }

    private synchronized void scheduleResume() {
        new ResumeReportTask(this).execute("resumeReportEvents");
    }

    final synchronized void saveEvents() {
        this.storage.save(SdkSettings.getInstance().getContext(), "com.selmetia.sdk.smartbanner.r", this.cachedEvents);
    }

    public void addEvent(Event event) {
        this.pendingEvents.add(event);
        if (event.isTriggered() || NetworkUtil.isWifiConnected(SdkSettings.getInstance().getContext())) {
            flushEvents();
        }
        for (ReportEventListener listener : this.listeners) {
            listener.onEventAdded(event);
        }
    }

    public synchronized void flushEvents() {
        if (this.pendingEvents.size() > 0) {
            DeviceInfoPacket deviceInfoReporter = new DeviceInfoPacket();
            deviceInfoReporter.setCallback(new SendEventsTask(this, new ArrayList(this.pendingEvents)));
            this.pendingEvents.clear();
            deviceInfoReporter.send();
        }
    }

    synchronized void loadEvents() {
        this.cachedEvents = this.storage.load(SdkSettings.getInstance().getContext(), "com.selmetia.sdk.smartbanner.r", Event.class);
        if (this.cachedEvents.size() > 0) {
            scheduleResume();
        }
    }

    void dispatchPending() {
        Iterator it = this.pendingEvents.iterator();
        while (it.hasNext()) {
            ((Event) it.next()).refresh();
        }
    }
}
