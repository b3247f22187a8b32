/*
 * Callbacks for a single event, an event batch, and a batch that has been sent.
 */
package com.selmetia.sdk.download;

import java.util.List;

public interface EventListener2 {
	public void onEvent(Event event);
	public void onEventBatch(List<Event> list);

	public void onBatchSent(List<Event> list);
}
