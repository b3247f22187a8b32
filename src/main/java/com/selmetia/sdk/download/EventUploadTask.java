/*
 * Response handler for one uploaded event batch: it puts the batch into the request and reports
 * the result to the queue's listeners.
 */
package com.selmetia.sdk.download;

import java.util.List;

class EventUploadTask extends ResponseHandler<EventBatch> {

    final EventQueue queue;
    List<Event> events;

    public EventUploadTask(EventQueue queue, List events) {
        this.queue = queue;
        this.events = events;
    }

    @Override
    public void prepareRequest(RequestPacket packet) {
        super.prepareRequest(packet);

        EventBatch entry = new EventBatch();
        entry.events = this.events;

        packet.setRequest(entry);
    }

    @Override
    public void onFailure(EventBatch request, Response response, ResponseCode code) {
        super.onFailure(request, response, code);
        // The failed batch goes back into the queue's stored list so it can be resent later.
        this.queue.mergeEvents(this.events);

        for (EventListener listener : this.queue.listeners) {
            listener.onEventsFailed(this.events);
        }
    }

    @Override
    public void onSuccess(EventBatch request, Response response, Object errorInfo) {
        // On success nothing is stored again, and listeners are only told.
        for (EventListener listener : this.queue.listeners) {
            listener.onEventsSent(this.events);
        }
    }
}
