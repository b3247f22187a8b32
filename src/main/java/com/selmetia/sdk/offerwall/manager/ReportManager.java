/*
 * Queues tracking events and uploads them in batches. New events wait in pendingReports until
 * flush sends them as one ReportRequest. Failed batches are merged into the persisted reports
 * list, which loadReports reads back at start and ResumeReportTask resends in the background.
 * Listeners hear of each added event and each batch outcome.
 */
package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.download.Event;
import com.selmetia.sdk.download.NetworkUtil;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.ReportRequest;
import com.selmetia.sdk.download.SharedPrefsDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ReportManager {

    private static ReportManager instance;
    private SharedPrefsDataStore storage;
    /**
     * Failed events kept across restarts; code that touches it locks on the list itself.
     */
    List<Event> reports;
    private Vector<Event> pendingReports;
    List<ReportListener> listeners;

    {
        reports = new ArrayList<>();
        listeners = Collections.synchronizedList(new ArrayList<ReportListener>());
        storage = new SharedPrefsDataStore();
        pendingReports = new Vector<>();
    }

    private ReportManager() {

    }

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    void addReports(List<Event> r) {
        synchronized (reports) {
            // Events equal to one already held are skipped, and the rest are appended in reverse
            // order; for example, [a, b, c] added to an empty list gives [c, b, a].
            for (int i = r.size() - 1; i >= 0; --i) {
                Event evt = r.get(i);
                if (!reports.contains(evt)) {
                    reports.add(evt);
                }
            }
            saveReports();
        }
    }

    private synchronized void scheduleResume() {
        ResumeReportTask task = new ResumeReportTask(this);
        task.execute("resumeReportEvents");
    }

    final synchronized void saveReports() {
        storage.save(OfferwallSession.getInstance().getContext(), "com.selmetia.sdk.offerwall.r", reports);
    }

    public void addReport(Event event) {
        pendingReports.add(event);
        // Triggered events are sent at once even without a network. Other events are sent only
        // when a network is available, and otherwise wait for the next flush.
        if (event.isTriggered() || NetworkUtil.isNetworkAvailable(OfferwallSession.getInstance().getContext())) {
            flush();
        }
        for (ReportListener listener : listeners) {
            listener.onReportAdded(event);
        }
    }

    public void addListener(ReportListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void flush() {
        if (pendingReports.size() > 0) {
            ReportRequest request = new ReportRequest();
            // The queue is copied before it is cleared, so events added after this point go into
            // the next batch.
            request.setCallback(new ReportUploadCallback(this, new ArrayList<Event>(pendingReports)));
            pendingReports.clear();
            request.send();
        }
    }

    public void removeListener(ReportListener listener) {
        listeners.remove(listener);
    }

    synchronized void loadReports() {
        reports = storage.load(OfferwallSession.getInstance().getContext(), "com.selmetia.sdk.offerwall.r", Event.class);
        if (reports.size() > 0) scheduleResume();
    }

    void releaseAll() {
        for (Event evt : pendingReports) {
            evt.refresh();
        }
    }
}
