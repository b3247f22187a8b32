package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.download.Request;
import com.selmetia.sdk.download.Response2;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;
import com.selmetia.sdk.offerwall.model.AdEvent;
import com.selmetia.sdk.offerwall.model.EventListResponse;

import java.util.List;

/**
 * Holds one batch of events for a single upload and returns it to the manager for storage if the
 * upload fails.
 */
class ReportUploadCallback extends ResponseHandler<EventListResponse> {
    final ReportManager manager;
    List<AdEvent> reports;

    public ReportUploadCallback(ReportManager manager, List r) {
        super();
        this.manager = manager;
        this.reports = r;
    }

    @Override
    public void prepareRequest(Request request) {
        super.prepareRequest(request);
        EventListResponse holder = new EventListResponse();
        holder.events = reports;
        request.setBody(holder);
    }

    @Override
    public void onFailure(EventListResponse holder, Response2 response, ResponseCode code) {
        super.onFailure(holder, response, code);
        // Keep the failed events so they are resent later
        manager.addReports(reports);

        for (ReportListener listener : manager.listeners) {
            listener.onReportsFailed(reports);
        }
    }

    @Override
    public void onSuccess(EventListResponse holder, Response2 response, Object obj) {
        for (ReportListener listener : manager.listeners) {
            listener.onReportsUploaded(reports);
        }
    }

}
