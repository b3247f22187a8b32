package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.offerwall.model.AdEvent;

import java.util.List;

/**
 * Listener callbacks may run on the upload thread, so implementations should not assume they are
 * on the main thread.
 */
public interface ReportListener {
    void onReportAdded(AdEvent event);
    void onReportsUploaded(List<AdEvent> reports);
    void onReportsFailed(List<AdEvent>reports);
}
