package com.renlara.sdk.offerwalllibrary.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分墙广告列表（105的回复数据）
 */
public class AdData {

    public List<AppTask> list;

    public AdData() {
    }

    public AdData(AdData data) {
        if (data.list != null) {
            // Copies the list only, so both objects share the same AppTask items.
            list = new ArrayList<AppTask>(data.list);
        }
    }
}
