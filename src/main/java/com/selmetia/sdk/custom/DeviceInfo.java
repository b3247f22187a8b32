package com.selmetia.sdk.custom;

import com.selmetia.sdk.download.BaseResponse;
import com.selmetia.sdk.download.JsonKey;

import java.util.List;

/**
 * 积分墙查询结果（命令105）：可做的广告，及激活所对应的任务
 */
public class DeviceInfo extends BaseResponse {
    @JsonKey(name = "task_id")
    public String taskId;
    @JsonKey(name = "app_package_name")
    public String appPackageName;
    @JsonKey(name = "list")
    public List<AdItem> list;

    public DeviceInfo() {
    }

    /**
     * A shallow copy: the list object is shared with other, so a change to one list shows in both.
     */
    public DeviceInfo(DeviceInfo other) {
        this.taskId = other.taskId;
        this.appPackageName = other.appPackageName;
        this.list = other.list;
    }
}
