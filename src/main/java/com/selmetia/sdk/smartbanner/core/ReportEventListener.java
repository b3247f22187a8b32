package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.Event;

import java.util.List;

public interface ReportEventListener {
    void onEventAdded(Event event);

    void onEventsFailed(List<Event> events);

    void onEventsSent(List<Event> events);
}
