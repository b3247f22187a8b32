package com.renlara.sdk.offerwalllibrary.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * 一个积分墙广告应用及其下载任务
 */
public class AppTask {

    public String adToken;
    /**
     * Integer so that a missing value stays null instead of 0.
     */
    public Integer adBillingMode;
    public String appId;
    public String appName;
    public String appPackageName;
    public String appVersion;
    public String appIconUrl;
    public String appDownloadUrl;
    /** 1：下载完成后自动安装 */
    public int autoInstall;
    /** 下载文件的本地路径 */
    public String filePath;
    /**
     * transient keeps the bitmap out of JSON, both when writing and when parsing.
     */
    public transient Bitmap iconBitmap;

    /**
     * 下载时显示（保存）的名称
     */
    public String getDisplayName() {
        // Falls back to the package name when appName is empty.
        return TextUtils.isEmpty(appName) ? appPackageName : appName;
    }
}
