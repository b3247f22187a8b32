package com.selmetia.sdk.download;

import java.util.List;

/**
 * Callbacks for single events, for batches sent successfully, and for batches that failed.
 */
public interface EventListener2 {
	public void onEvent(TrackingEvent2 event);
	public void onEventBatch(List<TrackingEvent2> list);

	public void onBatchSent(List<TrackingEvent2> list);
}
