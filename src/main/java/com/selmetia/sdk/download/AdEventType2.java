/*
 * Lists the event kinds reported to the server, each pairing a numeric code with the same number
 * as a string, and fromCode maps a received number back to its constant.
 */
package com.selmetia.sdk.download;

/**
 * 汇报服务端的事件类型
 */
public enum AdEventType2 {

	APP_LAUNCH_DURATION(1, "1"),  //打开积分墙的时长

	AD_FETCHED(100, "100"),  //广告返回成功
	AD_REQUEST_START(101, "101"),  //开始请求下载
	AD_RES_DOWNLOADED(102, "102"),  //资源下载成功

	AD_DISPLAY_START(200, "200"),  //广告第一屏显示完整开始
	AD_DISPLAY_END(201, "201"),  //广告第一屏显示完整结束

	AD_CLICK(300, "300"),  //广告点击
	AD_OPEN_BROWSER(301, "301"),  //启动浏览器
	AD_BROWSER_LOADED(302, "302"),  //浏览器加载成功
	AD_BROWSER_CLOSE(303, "303"),  //关闭浏览器

	APP_DOWNLOAD_START(400, "400"),  //下载APP启动
	APP_DOWNLOAD_COMPLETED(401, "401"),  //下载APP完成

	APP_INSTALLED(500, "500"),  //安装通知
	APP_INSTALL_OPEN(501, "501"),  //外部应用安装后打开

	APP_ACTIVATED(600, "600"), //激活事件

	AD_SCREEN_OPEN(700, "700"), //插屏开屏
    AD_DETAIL_SCREEN_OPEN(701, "701"), //插屏跳转详情页

	AD_SCREEN_CLOSED(800, "800"), //插屏关闭
    AD_DETAIL_SCREEN_CLOSED(801, "801"), //插屏详情页返回

	/**
	 * Fallback constant, with code -1 and value "-1", returned by fromCode when no other constant
	 * matches.
	 */
	UNKOWN(-1, "-1");

	public int code;
	public String value;

	AdEventType2(int code, String value) {
		this.code = code;
		this.value = value;
	}

	/**
	 * Scans values() in declaration order; an unmatched code such as 402 yields UNKOWN, so the
	 * result is never null.
	 */
	public static  AdEventType2 fromCode(int code) {
        for (AdEventType2 type : values()) {
            if (type.code == code) {
                return type;
            }
        }
		return UNKOWN;
	}
}
