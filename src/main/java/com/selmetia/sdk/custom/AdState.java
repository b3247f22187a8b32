package com.selmetia.sdk.custom;

/**
 * 广告按钮状态：下载、安装、打开
 */
public enum AdState {
    /**
     * value is the number for each state: DOWNLOAD is 0, INSTALL 1, OPEN 2.
     */
    DOWNLOAD(0), INSTALL(1), OPEN(2);

    public int value;

    AdState(int value) {
        this.value = value;
    }
}
