package com.selmetia.sdk.custom;

import com.selmetia.sdk.download.AdInfo;
import com.selmetia.sdk.download.JsonKey;

/**
 * 自定义广告：广告数据及积分墙的积分信息
 */
public class AdItem extends AdInfo {
    /** 积分比例 */
    @JsonKey(name = "proportion")
    public Float proportion;
    /** 积分名称 */
    @JsonKey(name = "point_name")
    public String pointName;
}
