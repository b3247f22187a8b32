package com.selmetia.sdk.popup;

/**
 * 插屏设置：广告被点击时通知
 */
public interface PopupConfig {
    /**
     * Called when the popup ad is clicked; it receives no details of the ad.
     */
    void onAdClick();
}
