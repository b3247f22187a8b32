package com.selmetia.sdk.smartbanner.core;

import com.selmetia.sdk.download.ReportEvent;

import java.util.List;

public interface ReportEventListener {
    void onEventAdded(ReportEvent event);

    void onEventsFailed(List<ReportEvent> events);

    void onEventsSent(List<ReportEvent> events);
}
