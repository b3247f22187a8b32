/*
 * Carries one batch of events through an EventReportRequest. prepareRequest wraps the list in an
 * EventBatch body. On success each reporter listener gets onEventsSaved. On failure the same list
 * goes to the reporter's saveEvents for a later resend, and then listeners get onEventsSent.
 */
package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.core2.Packet;
import com.renlara.sdk.offerwalllibrary.core2.Response;
import com.renlara.sdk.offerwalllibrary.core2.ResultCallback;
import com.renlara.sdk.offerwalllibrary.core2.ResultCode;
import com.renlara.sdk.offerwalllibrary.model.Event;
import com.renlara.sdk.offerwalllibrary.model.EventBatch;

import java.util.List;

/**
 * 事件上报的回调，上报失败时保存事件等待下次发送，并通知监听器
 */
class EventUploadCallback extends ResultCallback<EventBatch> {

    final EventReporter owner;
    /**
     * Both creators pass a fresh copy, so clearing the reporter's queues does not empty this list.
     */
    List<Event> events;

    public EventUploadCallback(EventReporter owner, List evts) {
        this.owner = owner;
        this.events = evts;
    }

    @Override
    public void onError(EventBatch obj, Response response, ResultCode rc) {
        super.onError(obj, response, rc);
        // 保存上报失败的事件，等待下次发送
        owner.saveEvents(events);
        // 通知事件已经放入等候发送的队列
        for (ReportListener l : owner.listeners) {
            l.onEventsSent(events);
        }
    }

    @Override
    public void onSuccess(EventBatch obj, Response response, Object resultData) {
        for (ReportListener l : owner.listeners) {
            l.onEventsSaved(events);
        }
    }

    @Override
    public void prepareRequest(Packet packet) {
        super.prepareRequest(packet);
        EventBatch batch = new EventBatch();
        batch.events = events;
        packet.setBody(batch);
    }

}
