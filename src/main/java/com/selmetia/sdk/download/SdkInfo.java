package com.selmetia.sdk.download;

/**
 * Device and app description sent with the client id request.
 */
public class SdkInfo {
    /**
     * Gson writes each field under its JsonKey name, and null fields such as unset screen sizes
     * are left out.
     */
    @JsonKey(name = "model")
    public String model;
    @JsonKey(name = "os_version")
    public String osVersion;
    @JsonKey(name = "android_id")
    public String androidId;
    @JsonKey(name = "app_version")
    public String appVersion;
    @JsonKey(name = "screen_width")
    public Integer screenWidth;
    @JsonKey(name = "screen_height")
    public Integer screenHeight;
}
