package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.DeviceInfo2;
import com.selmetia.sdk.download.ErrorCode;
import com.selmetia.sdk.download.Packet;
import com.selmetia.sdk.download.ReportEvent;
import com.selmetia.sdk.download.Response3;
import com.selmetia.sdk.download.ResponseHandler2;

import java.util.List;

class SendEventsTask extends ResponseHandler2<DeviceInfo2> {
    final ReportEventManager manager;
    List<ReportEvent> events;

    public SendEventsTask(ReportEventManager reportEventManager, List list) {
        this.manager = reportEventManager;
        this.events = list;
    }

    @Override
    public void onBeforeRequest(Packet request) {
        super.onBeforeRequest(request);
        DeviceInfo2 deviceInfo = new DeviceInfo2();
        deviceInfo.events = this.events;
        request.setData(deviceInfo);
    }

    @Override
    public void onFailure(DeviceInfo2 deviceInfo, Response3 ApiResponse, ErrorCode ErrorCode) {
        super.onFailure(deviceInfo, ApiResponse, ErrorCode);
        // Put the unsent events back into the persisted cache
        this.manager.mergeEvents(this.events);
        for (ReportEventListener listener : this.manager.listeners) {
            listener.onEventsSent(this.events);
        }
    }

    @Override
    public void onSuccess(DeviceInfo2 deviceInfo, Response3 ApiResponse, Object obj) {
        for (ReportEventListener listener : this.manager.listeners) {
            listener.onEventsFailed(this.events);
        }
    }
}
