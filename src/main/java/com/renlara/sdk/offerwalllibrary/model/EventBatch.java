package com.renlara.sdk.offerwalllibrary.model;

import java.util.List;

/**
 * 事件上报（103的数据体）
 */
public class EventBatch {

    /**
     * Each Event keeps the time from its creation or its last dispatch.
     */
    public List<Event> events;
}
