/*
 * Enumerates download failure kinds, each pairing a numeric code with a message, and maps a number
 * back to its constant.
 */
package com.renlara.sdk.offerwalllibrary.core2;

public enum DownloadError {
    NETWORK_DISCONNECTED(6, "网络还未打开哦。"),
    NOT_ENOUGH_SPACE(4, "存储空间不足。"),
    ERROR_SERVICE(1, "哎呀，网络不给力。"),
    UNKNOWN_TOTAL_SIZE(2, "下载文件异常。"),
    UNREADABLE_FILE_BLOCK(5, "下载文件异常，不完整。"),
    UNKOWN(-1, "未知异常。");


    public int code;
    public String message;

    DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Linear scan over values(); an unlisted code such as 3 falls back to UNKOWN, whose code is
     * -1.
     */
    public static DownloadError fromCode(int code) {
        for (DownloadError rc : DownloadError.values()) {
            if (rc.code == code) {
                return rc;
            }
        }

        return DownloadError.UNKOWN;
    }
}
