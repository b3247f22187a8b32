package com.renlara.sdk.offerwalllibrary.model;

import android.content.Context;
import android.os.Build;

import com.renlara.sdk.offerwalllibrary.core2.PackageUtils;
import com.renlara.sdk.offerwalllibrary.core2.SettingsStore;

import java.util.Map;

/**
 * 请求Client ID（101）：init()填写请求数据，其余字段为服务器回复
 */
public class RequestClient {

    public String platformId;
    public String packageName;
    public Integer appVersion;
    public String model;
    public String osVersion;

    public String clientId;
    public String id;
    public AdConfig settings;
    public Map<String, Object> options;
    public Map<String, Object> extraSettings;
    public Long serverTime;
    public Integer forceUpdate;
    /** 服务器RSA公钥的指数与模数（十六进制） */
    public String key;
    public String modulus;

    /**
     * Needs SettingsStore.init first, or getContext is null and this throws.
     */
    public void init() {
        Context context = SettingsStore.getInstance().getContext();
        platformId = SettingsStore.getInstance().getPlatformId();
        packageName = context.getPackageName();
        // 0 when the version cannot be read.
        appVersion = PackageUtils.getVersionCode(context);
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    /**
     * 服务器下发的开关，1为开启
     */
    public static class AdConfig {
        /**
         * Defaults of 0 keep both features off until the server sends settings.
         */
        public Integer offerWallEnabled = 0;
        public Integer reportEnabled = 0;
    }
}
