package com.selmetia.sdk.download;

/**
 * Settings the server hands out with the client id.
 */
public class DefaultConfig {
    /** 1 = open an ad's app once it is installed */
    @JsonKey(name = "auto_activation")
    public Integer autoActivation = 1;
    /** 1 = the offer wall may be shown */
    @JsonKey(name = "ad_switch")
    public int adSwitch;
    /** page shown by the smart banner */
    @JsonKey(name = "banner_url")
    public String bannerUrl;
}
