package com.selmetia.sdk.download;

import java.util.List;

/**
 * Popup ad filter: task ids already shown to the end (effective) or only fetched (ineffective).
 */
public class AdRequestedList extends BaseResponse {
    /**
     * Both lists hold task ids.
     */
    @JsonKey(name = "effective")
    public List<String> effective;
    @JsonKey(name = "ineffective")
    public List<String> ineffective;
}
