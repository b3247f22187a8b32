/*
 * Lists download failure reasons, each with a numeric code and a user-facing Chinese message. The
 * declaration order does not follow the code order.
 */
package com.selmetia.sdk.download;

public enum DownloadError {
	/**网络未连接*/
	NETWORK_DISCONNECTED(6, "网络还未打开哦。"),
	/**存储空间不足*/
	NOT_ENOUGH_SPACE(4, "存储空间不足。"),
	/**服务出错*/
	ERROR_SERVICE(1, "哎呀，网络不给力。"),
	/**无法获取到下载文件的总长度*/
	UNKNOWN_TOTAL_SIZE(2, "下载文件异常。"),
	/**下载文件异常*/
	UNREADABLE_FILE_BLOCK(5, "下载文件异常，不完整。"),
	/**未知异常*/
	UNKOWN(-1, "未知异常。");

	public int code;
	public String message;

	private DownloadError(int code, String msg) {
		this.code = code;
		this.message = msg;
	}

	/**
	 * Unmatched codes, for example 3, map to UNKOWN.
	 */
	public static DownloadError fromCode(int code) {
		for (DownloadError item : values()) {
			if (item.code == code) {
				return item;
			}
		}
		return UNKOWN;
	}
}
