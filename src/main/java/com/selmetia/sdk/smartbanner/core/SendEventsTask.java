package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.Event;
import com.selmetia.sdk.download.EventBatch;
import com.selmetia.sdk.download.RequestPacket;
import com.selmetia.sdk.download.Response;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;

import java.util.List;

class SendEventsTask extends ResponseHandler<EventBatch> {
    final ReportEventManager manager;
    List<Event> events;

    public SendEventsTask(ReportEventManager reportEventManager, List list) {
        this.manager = reportEventManager;
        this.events = list;
    }

    @Override
    public void prepareRequest(RequestPacket request) {
        super.prepareRequest(request);
        EventBatch deviceInfo = new EventBatch();
        deviceInfo.events = this.events;
        request.setRequest(deviceInfo);
    }

    @Override
    public void onFailure(EventBatch deviceInfo, Response ApiResponse, ResponseCode ErrorCode) {
        super.onFailure(deviceInfo, ApiResponse, ErrorCode);
        // Put the unsent events back into the persisted cache
        this.manager.mergeEvents(this.events);
        for (ReportEventListener listener : this.manager.listeners) {
            listener.onEventsFailed(this.events);
        }
    }

    @Override
    public void onSuccess(EventBatch deviceInfo, Response ApiResponse, Object obj) {
        for (ReportEventListener listener : this.manager.listeners) {
            listener.onEventsSent(this.events);
        }
    }
}
