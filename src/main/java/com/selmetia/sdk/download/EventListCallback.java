/*
 * Response handler for sending a batch of queued events. prepareRequest wraps the held list in an
 * EventBatch that becomes the request body. On failure the same events are handed back to the
 * EventQueue through mergeEvents, and every registered listener gets onEventsFailed. On success
 * every listener gets onEventsSent with the whole list.
 */
package com.selmetia.sdk.download;

import java.util.Iterator;
import java.util.List;

class EventListCallback extends ResponseHandler<EventBatch> {
	List<Event> events;
	final EventQueue dispatcher;
	
	public EventListCallback(final EventQueue dispatcher, List list) {
		this.dispatcher = dispatcher;
		// Unchecked cast; the caller must pass a list that holds only Event items.
		this.events = (List<Event>) list;
	}
	
	@Override
	public void prepareRequest(RequestPacket packet) {
		super.prepareRequest(packet);
		
		EventBatch r = new EventBatch();
		r.events = events;
		packet.setRequest(r);
	}
	
	@Override
	public void onFailure(EventBatch req, Response response,
			ResponseCode error) {
		super.onFailure(req, response, error);

		// The events are merged back before any listener runs.
		dispatcher.mergeEvents(events);
		List<EventListener> l = dispatcher.listeners;
		Iterator<EventListener> iter = l.iterator();
		while (iter.hasNext()) {
			EventListener listener = iter.next();
			listener.onEventsFailed(events);
		}
	}
	
	@Override
	public void onSuccess(EventBatch req, Response response, Object result) {
		List<EventListener> l = dispatcher.listeners;
		Iterator<EventListener> iter = l.iterator();
		while (iter.hasNext()) {
			EventListener listener = iter.next();
			listener.onEventsSent(events);
		}
	}
}
