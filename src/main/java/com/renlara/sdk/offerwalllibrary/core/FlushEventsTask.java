/*
 * Background job that resends events saved after failed uploads. Holding the savedEvents lock, it
 * snapshots the list, clears it, persists the empty list, then sends the snapshot. If that upload
 * fails too, EventUploadCallback saves the events back.
 */
package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.common.BackgroundTask;
import com.renlara.sdk.offerwalllibrary.core2.EventReportRequest;
import com.renlara.sdk.offerwalllibrary.model.Event;

import java.util.ArrayList;
import java.util.List;

class FlushEventsTask extends BackgroundTask {

    final EventReporter reporter;

    FlushEventsTask(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public Object run(Object... params) {
        synchronized (reporter.savedEvents) {
            List<Event> copy = new ArrayList<Event>(reporter.savedEvents);
            reporter.savedEvents.clear();
            reporter.persistSavedEvents();
            if (copy.size() > 0) {
                EventReportRequest r = new EventReportRequest();
                r.setCallback(new EventUploadCallback(reporter, copy));
                r.execute();
            }
            return null;
        }
    }

}
