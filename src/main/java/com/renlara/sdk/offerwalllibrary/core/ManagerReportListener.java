/*
 * Report listener owned by OfferWallManager. When an uploaded batch holds an activated-app event
 * and an adCallback is set, it loads a fresh ad through ManagerCallback.
 */
package com.renlara.sdk.offerwalllibrary.core;

import com.renlara.sdk.offerwalllibrary.common.EventType;
import com.renlara.sdk.offerwalllibrary.model.Event;

import java.util.List;

class ManagerReportListener implements ReportListener {

    final OfferWallManager manager;

    ManagerReportListener(OfferWallManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onEvent(Event evt) { }

    /**
     * 事件上报成功后，若包含激活事件则重新加载广告
     */
    @Override
    public void onEventsSaved(List<Event> evts) {
        for (Event evt : evts) {
            if (evt.type.intValue() == EventType.APP_ACTIVATED.code) {
                if (manager.adCallback != null) {
                    AdLoader.getInstance().load(new ManagerCallback(this));
                }
                // The break limits this to one reload per batch, however many activation events
                // the batch holds.
                break;
            }
        }
    }

    @Override
    public void onEventsSent(List<Event> evts) {
    }

}
