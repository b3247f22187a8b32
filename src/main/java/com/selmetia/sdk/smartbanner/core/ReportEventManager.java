package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.DeviceInfoPacket;
import com.selmetia.sdk.download.ListStorage;
import com.selmetia.sdk.download.NetworkUtils;
import com.selmetia.sdk.download.ReportEvent;
import com.selmetia.sdk.download.SdkSettings;
import com.selmetia.sdk.download.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ReportEventManager {
    private static ReportEventManager instance;
    List<ReportEvent> cachedEvents = new ArrayList();
    List<ReportEventListener> listeners = Collections.synchronizedList(new ArrayList());
    private Vector<ReportEvent> pendingEvents = new Vector();
    private ListStorage storage = new ListStorage();

    private ReportEventManager() {
    }

    public static ReportEventManager getInstance() {
        if (instance == null) {
            instance = new ReportEventManager();
        }
        return instance;
    }

    void mergeEvents(List<ReportEvent> events) {
        synchronized (this.cachedEvents) {
            for (int i = events.size() - 1; i >= 0; i--) {
                ReportEvent event = (ReportEvent) events.get(i);
                if (!this.cachedEvents.contains(event)) {
                    this.cachedEvents.add(event);
                }
            }
            saveEvents();
        }
    }

    private synchronized void scheduleResume() {
        TaskExecutor.getInstance().submit("resumeReportEvents", new ResumeReportTask(this));
    }

    final synchronized void saveEvents() {
        this.storage.save(SdkSettings.getInstance().getContext(), "com.selmetia.sdk.smartbanner.r", this.cachedEvents);
    }

    public void addEvent(ReportEvent event) {
        this.pendingEvents.add(event);
        if (event.isUrgent() || NetworkUtils.isWifiConnected(SdkSettings.getInstance().getContext())) {
            flushEvents();
        }
        for (ReportEventListener listener : this.listeners) {
            listener.onEventAdded(event);
        }
    }

    public synchronized void flushEvents() {
        if (this.pendingEvents.size() > 0) {
            DeviceInfoPacket deviceInfoReporter = new DeviceInfoPacket();
            deviceInfoReporter.setHandler(new SendEventsTask(this, new ArrayList(this.pendingEvents)));
            this.pendingEvents.clear();
            deviceInfoReporter.send();
        }
    }

    synchronized void loadEvents() {
        this.cachedEvents = this.storage.load(SdkSettings.getInstance().getContext(), "com.selmetia.sdk.smartbanner.r", ReportEvent.class);
        if (this.cachedEvents.size() > 0) {
            scheduleResume();
        }
    }

    void dispatchPending() {
        Iterator it = this.pendingEvents.iterator();
        while (it.hasNext()) {
            ((ReportEvent) it.next()).refresh();
        }
    }
}
