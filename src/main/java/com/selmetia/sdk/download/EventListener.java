package com.selmetia.sdk.download;

import java.util.List;

public interface EventListener {
    void onEventAdded(Event data);
    void onEventsQueued(List<Event> events);
    void onEventsUploaded(List<Event> events);
}
