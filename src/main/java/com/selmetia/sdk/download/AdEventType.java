/*
 * Enumerates ad lifecycle events, each pairing a numeric code with the same number as a decimal
 * string. Codes are grouped by hundreds: 1xx request and fetch, 2xx display, 3xx click and
 * browser, 4xx download, 5xx install, 6xx activation, and 7xx/8xx screen open and close. fromCode
 * maps a received code back to its constant.
 */
package com.selmetia.sdk.download;

/**
 * 广告事件类型。
 *
 */
public enum AdEventType {
	/**应用启动时长。*/
	APP_LAUNCH_DURATION(1, "1"),
	
	/**广告已经成功请求回来*/
	AD_FETCHED(100, "100"),

	/**请求广告素材*/
	AD_REQUEST_START(101, "101"),

	/**广告素材下载完成*/
	AD_RES_DOWNLOADED(102, "102"),

	/**广告开始展示*/
	AD_DISPLAY_START(200, "200"),

	/**广告展示完成*/
	AD_DISPLAY_END(201, "201"),

	/**广告被点击*/
	AD_CLICK(300, "300"),

	/**打开浏览器*/
	AD_OPEN_BROWSER(301, "301"),

	/**网页加载完成*/
	AD_BROWSER_LOADED(302, "302"),

	/**关闭浏览器*/
	AD_BROWSER_CLOSE(303, "303"),

	/**应用开始下载*/
	APP_DOWNLOAD_START(400, "400"),

	/**应用下载完成*/
	APP_DOWNLOAD_COMPLETED(401, "401"),

	/**应用安装完成*/
	APP_INSTALLED(500, "500"),
	
	/**应用安装后打开*/
	APP_INSTALL_OPEN(501, "501"),

	/**应用激活*/
	APP_ACTIVATED(600, "600"),

	/**广告页面打开*/
	AD_SCREEN_OPEN(700, "700"),

	/**广告详情页打开*/
	AD_DETAIL_SCREEN_OPEN(701, "701"),

	/**广告页面关闭*/
	AD_SCREEN_CLOSED(800, "800"),

	/**广告详情页关闭*/
	AD_DETAIL_SCREEN_CLOSED(801, "801"),

	/**未知*/
	UNKOWN(-1, "-1");

	public int code;
	public String value;

	private AdEventType(int code, String value) {
		this.code = code;
		this.value = value;
	}

	/**
	 * Scans values() in order. An unmatched code such as 999 yields UNKOWN, and so does -1, which
	 * is UNKOWN's own code.
	 */
	public static AdEventType fromCode(int code) {
		for (AdEventType type : values()) {
			if (type.code == code) {
				return type;
			}
		}
		return UNKOWN;
	}
}
