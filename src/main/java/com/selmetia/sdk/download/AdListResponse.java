/*
 * Response object read from JSON, where each JsonKey names its source field; list holds the AdItem
 * objects that AdListCallback processes.
 */
package com.selmetia.sdk.download;

import com.selmetia.sdk.custom.AdItem;

import java.util.List;

public class AdListResponse extends BaseResponse {
    @JsonKey(name = "ad_type")
    public Integer adType;
    @JsonKey(name = "offset")
    public Integer offset;
    @JsonKey(name = "count")
    public Integer count;
    @JsonKey(name = "list")
    public List<AdItem> list;
}
