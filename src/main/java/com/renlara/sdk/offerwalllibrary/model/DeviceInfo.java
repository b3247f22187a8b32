package com.renlara.sdk.offerwalllibrary.model;

import java.util.List;

/**
 * 设备信息（104的数据体）：已安装应用列表
 */
public class DeviceInfo {

    /**
     * Sent as apps. A null list is left out, since Gson skips nulls by default.
     */
    public List<AppInfo> apps;
}
