package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.AsyncWorker;
import com.selmetia.sdk.download.DeviceInfoPacket;

import java.util.ArrayList;
import java.util.List;

class ResumeReportTask extends AsyncWorker {
    final ReportEventManager manager;

    ResumeReportTask(ReportEventManager reportEventManager) {
        this.manager = reportEventManager;
    }

    @Override
    public Object doInBackground(Object... args) {
        synchronized (this.manager.cachedEvents) {
            List events = new ArrayList(this.manager.cachedEvents);
            this.manager.cachedEvents.clear();
            this.manager.saveEvents();
            if (events.size() > 0) {
                DeviceInfoPacket deviceInfoReporter = new DeviceInfoPacket();
                deviceInfoReporter.setCallback(new SendEventsTask(this.manager, events));
                deviceInfoReporter.send();
            }
        }
        return null;
    }
}
