/*
 * Background job that empties the persisted report list, saves the empty list and sends the
 * removed events as one batch; if that batch fails, its callback puts them back.
 */
package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.download.AsyncWorker;
import com.selmetia.sdk.download.ReportRequest;

import java.util.ArrayList;
import java.util.List;

class ResumeReportTask extends AsyncWorker {
    final ReportManager manager;

    ResumeReportTask(ReportManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public Object doInBackground(Object... params) {
        // Holding the list's lock stops addReports from adding events between the copy and the
        // clear.
        synchronized (manager.reports) {
            List copy = new ArrayList<>(manager.reports);
            manager.reports.clear();
            manager.saveReports();
            if (copy.size() > 0) {
                ReportRequest request = new ReportRequest();
                request.setCallback(new ReportUploadCallback(manager, copy));
                request.send();
            }
        }
        return null;
    }
}
