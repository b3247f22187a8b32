/*
 * Response handler for one upload batch: it puts the batch's events into the request body, then
 * tells the ReportManager's listeners whether the batch went through.
 */
package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.download.Event;
import com.selmetia.sdk.download.EventBatch;
import com.selmetia.sdk.download.RequestPacket;
import com.selmetia.sdk.download.Response;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;

import java.util.List;

class ReportUploadCallback extends ResponseHandler<EventBatch> {
    final ReportManager manager;
    List<Event> reports;

    public ReportUploadCallback(ReportManager manager, List r) {
        super();
        this.manager = manager;
        this.reports = r;
    }

    @Override
    public void prepareRequest(RequestPacket request) {
        super.prepareRequest(request);
        EventBatch holder = new EventBatch();
        holder.events = reports;
        request.setRequest(holder);
    }

    @Override
    public void onFailure(EventBatch holder, Response response, ResponseCode code) {
        super.onFailure(holder, response, code);
        // Keep the failed events so they are resent later
        manager.addReports(reports);

        // Listeners are told only after the events are stored, so a listener already finds them in
        // the saved list.
        for (ReportListener listener : manager.listeners) {
            listener.onReportsFailed(reports);
        }
    }

    @Override
    public void onSuccess(EventBatch holder, Response response, Object obj) {
        // On success the batch is kept nowhere else; it is handed to listeners such as
        // ActivationListener and then dropped.
        for (ReportListener listener : manager.listeners) {
            listener.onReportsUploaded(reports);
        }
    }

}
