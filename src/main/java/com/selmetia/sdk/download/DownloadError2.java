/*
 * Maps download failure codes to user-facing messages; fromCode returns UNKOWN for an unmatched
 * code, such as 3, which no constant uses.
 */
package com.selmetia.sdk.download;

public enum DownloadError2 {
    NETWORK_DISCONNECTED(6, "网络还未打开哦。"), //未打开网络
    NOT_ENOUGH_SPACE(4, "存储空间不足。"),
    ERROR_SERVICE(1, "哎呀，网络不给力。"),
    UNKNOWN_TOTAL_SIZE(2, "下载文件异常。"),
    UNREADABLE_FILE_BLOCK(5, "下载文件异常，不完整。"),
    UNKOWN(-1, "未知异常。");

    public int code;
    public String message;

    DownloadError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DownloadError2 fromCode(int code) {
        for (DownloadError2 type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKOWN;
    }
}
