/*
 * Lists tracked app and ad lifecycle events, each with an integer code and the same number as a
 * string eventCode. Related steps share a hundreds block, such as 300 to 303 for click and browser
 * events.
 */
package com.selmetia.sdk.download;

public enum TrackingEvent {
	APP_LAUNCH_DURATION(1, "1"),

	AD_FETCHED(100, "100"),

	AD_REQUEST_START(101, "101"), AD_RES_DOWNLOADED(102, "102"),

	AD_DISPLAY_START(200, "200"), AD_DISPLAY_END(201, "201"),

	AD_CLICK(300, "300"), AD_OPEN_BROWSER(301, "301"), AD_BROWSER_LOADED(302,
			"302"), AD_BROWSER_CLOSE(303, "303"),

	APP_DOWNLOAD_START(400, "400"), APP_DOWNLOAD_COMPLETED(401, "401"), 
	APP_INSTALLED(500,"500"),APP_INSTALL_OPEN(501,"501"),APP_ACTIVATED(600,"600"),
	
	AD_SCREEN_OPEN(700, "700"), AD_DETAIL_SCREEN_OPEN(701, "701"), 
	AD_SCREEN_CLOSED(800, "800"),AD_DETAIL_SCREEN_CLOSED(801, "801"),
	
	UNKOWN(-1, "-1");

	public int code;
	public String eventCode;

	TrackingEvent(int code, String eventCode) {
		this.code = code;
		this.eventCode = eventCode;
	}

	/**
	 * An unmatched code such as 999 returns UNKOWN, whose own code is -1.
	 */
	public static TrackingEvent fromCode(int code) {
		for (TrackingEvent type : values()) {
			if (type.code == code)
				return type;
		}
		return UNKOWN;
	}
}
