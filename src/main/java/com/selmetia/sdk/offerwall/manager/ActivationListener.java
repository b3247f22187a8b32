/*
 * When a batch of uploaded reports includes an activation event and the manager has an ad
 * callback, asks AdLoader for a fresh ad and routes the result through ForwardingCallback. Added
 * and failed reports are ignored.
 */
package com.selmetia.sdk.offerwall.manager;

import com.selmetia.sdk.download.Event;
import com.selmetia.sdk.download.TrackingEvent;

import java.util.List;

class ActivationListener implements ReportListener {
    final OfferwallManager manager;

    ActivationListener(OfferwallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportAdded(Event event) {

    }

    @Override
    public void onReportsUploaded(List<Event> events) {
        for (Event event : events) {
            if (event.type == TrackingEvent.APP_ACTIVATED.code) {
                if (manager.adCallback != null) {
                    AdLoader.getInstance().load(new ForwardingCallback(this));
                }
                // Stops at the first activation event, so a batch with several activations starts
                // only one load.
                break;
            }
        }
    }

    @Override
    public void onReportsFailed(List<Event> events) {

    }
}
