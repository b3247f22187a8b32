package com.selmetia.sdk.download;

import java.util.Iterator;
import java.util.List;

/**
 * Sends one batch of events. On failure the batch goes back to the reporter, so it can be sent
 * again.
 */
class EventListCallback extends ResponseCallback<EventBatchRequest> {
	List<TrackingEvent2> events;
	final EventReporter dispatcher;
	
	public EventListCallback(final EventReporter dispatcher, List list) {
		this.dispatcher = dispatcher;
		// Unchecked cast; the caller must pass a list that holds only TrackingEvent2 items.
		this.events = (List<TrackingEvent2>) list;
	}
	
	@Override
	public void onRequest(RequestPacket2 packet) {
		super.onRequest(packet);
		
		EventBatchRequest r = new EventBatchRequest();
		// Sends the list itself, not a copy, so later changes to it show up in the request.
		r.list = events;
		packet.setBody(r);
	}
	
	@Override
	public void onFailure(EventBatchRequest req, ResponsePacket response,
			ResultCode2 error) {
		super.onFailure(req, response, error);

		// Merge the batch back before listeners run, so a listener sees the events already
		// requeued.
		dispatcher.mergeEvents(events);
		List<EventListener2> l = dispatcher.listeners;
		Iterator<EventListener2> iter = l.iterator();
		while (iter.hasNext()) {
			EventListener2 listener = iter.next();
			listener.onBatchSent((List<TrackingEvent2>) events);
		}
	}
	
	@Override
	public void onSuccess(EventBatchRequest req, ResponsePacket response, Object result) {
		List<EventListener2> l = dispatcher.listeners;
		Iterator<EventListener2> iter = l.iterator();
		while (iter.hasNext()) {
			EventListener2 listener = iter.next();
			listener.onEventBatch((List<TrackingEvent2>) events);
		}
	}
}
