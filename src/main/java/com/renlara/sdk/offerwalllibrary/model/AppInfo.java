package com.renlara.sdk.offerwalllibrary.model;

/**
 * 设备中一个已安装应用的信息
 */
public class AppInfo {

    /**
     * Sent with underscore names, for example renlaraEnabled as renlara_enabled.
     */
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    /** 应用meta-data中的renlara_id */
    public String renlaraId;
    /** 1：应用带有本SDK */
    public int renlaraEnabled;
    /** 1：系统应用 */
    public int systemApp;
}
