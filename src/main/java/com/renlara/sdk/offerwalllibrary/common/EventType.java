package com.renlara.sdk.offerwalllibrary.common;

/**
 * 上报事件的类型
 */
public enum EventType {
    /** 应用使用时长 */
    APP_LAUNCH_DURATION(1),
    /** 应用开始下载 */
    APP_DOWNLOAD_START(400),
    /** 应用下载完成 */
    APP_DOWNLOAD_COMPLETED(401),
    /** 应用安装完成 */
    APP_INSTALLED(500),
    /** 打开安装 */
    APP_INSTALL_OPEN(501),
    /** 应用激活 */
    APP_ACTIVATED(600);

    /**
     * Numeric code sent with reports: 4xx for download, 5xx for install, 6xx for activation.
     */
    public int code;

    EventType(int code) {
        this.code = code;
    }
}
