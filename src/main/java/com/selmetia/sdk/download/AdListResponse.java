package com.selmetia.sdk.download;

import com.selmetia.sdk.custom.AdItem;

import java.util.List;

public class AdListResponse extends BaseResponse {
    @JsonField(name = "ad_type")
    public Integer adType;
    @JsonField(name = "offset")
    public Integer offset;
    @JsonField(name = "count")
    public Integer count;
    @JsonField(name = "list")
    public List<AdItem> list;
}
