/*
 * Callbacks for events added to EventQueue and for batches that were sent or failed.
 */
package com.selmetia.sdk.download;

import java.util.List;

public interface EventListener {
    void onEventAdded(Event data);
    void onEventsSent(List<Event> events);
    void onEventsFailed(List<Event> events);
}
