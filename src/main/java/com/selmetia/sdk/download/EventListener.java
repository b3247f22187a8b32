package com.selmetia.sdk.download;

import java.util.List;

/**
 * Callbacks for single events, for batches sent successfully, and for batches that failed.
 */
public interface EventListener {
    void onEventAdded(Event data);
    void onEventsSent(List<Event> events);
    void onEventsFailed(List<Event> events);
}
