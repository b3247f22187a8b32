package com.selmetia.sdk.download;

import java.util.List;

/**
 * Body of an event report (command 103).
 */
public class EventBatch extends BaseResponse {
    /**
     * This holds the events of one report; each Event is written with its own JsonKey names.
     */
    @JsonKey(name = "events")
    public List<Event> events;
}
