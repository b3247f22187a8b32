/*
 * Callbacks from ReportManager: one for each queued event, and one for each upload batch on
 * success or on failure.
 */
package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.download.Event;

import java.util.List;

public interface ReportListener {
    void onReportAdded(Event event);
    void onReportsUploaded(List<Event> reports);
    void onReportsFailed(List<Event>reports);
}
