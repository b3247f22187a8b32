/*
 * Pairs each download failure with a numeric code and a user-facing message; fromCode scans the
 * values in order and maps an unmatched code, such as 3, to UNKOWN.
 */
package com.selmetia.sdk.download;

public enum DownloadStatus {
	NETWORK_DISCONNECTED(6, "网络还未打开哦。"),
	NOT_ENOUGH_SPACE(4, "存储空间不足。"),
	ERROR_SERVICE(1, "哎呀，网络不给力。"),
	UNKNOWN_TOTAL_SIZE(2, "下载文件异常。"), UNREADABLE_FILE_BLOCK(5,
			"下载文件异常，不完整。"), UNKOWN(-1, "未知异常。");
	public int code;
	public String message;

	DownloadStatus(int code, String desc) {
		this.code = code;
		this.message = desc;
	}

	public static DownloadStatus fromCode(int code) {
		for (DownloadStatus type : values()) {
			if (type.code == code)
				return type;
		}
		return UNKOWN;
	}
}
