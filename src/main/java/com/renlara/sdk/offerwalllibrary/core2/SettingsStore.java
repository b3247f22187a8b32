package com.renlara.sdk.offerwalllibrary.core2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renlara.sdk.offerwalllibrary.ResultListener;
import com.renlara.sdk.offerwalllibrary.common.PreferenceStore;
import com.renlara.sdk.offerwalllibrary.core.ApiResponseHandler;
import com.renlara.sdk.offerwalllibrary.core.CryptoManager;
import com.renlara.sdk.offerwalllibrary.model.AdData;
import com.renlara.sdk.offerwalllibrary.model.RequestClient;

import java.util.Map;

/**
 * SDK的运行配置：平台ID（meta-data renlara_id）、Client ID、服务器下发的设置与时间差、
 * 缓存的广告，以及等配置返回后再打开积分墙的请求。
 */
public class SettingsStore {

    private static SettingsStore instance;

    private Context context;
    private String platformId;
    private String clientId;
    private String uid;
    private long timeOffset;
    private RequestClient.AdConfig settings;
    private Map<String, Object> options;
    private Map<String, Object> extraSettings;
    private AdData ad;
    private boolean launchPending;
    private ResultListener<Void> launchArgument;

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        if (instance == null)
            instance = new SettingsStore();
        return instance;
    }

    public void init(Context context) {
        // Holds the application context so the singleton does not keep an Activity alive.
        this.context = context.getApplicationContext();
        // platformId is null when the meta-data is missing.
        platformId = PackageUtils.getMetaData(context, context.getPackageName(), "renlara_id");
    }

    /**
     * 请求配置（Client ID），launch为true时配置返回后打开积分墙并通知callback
     */
    public void fetchConfig(boolean launch, ResultListener<Void> callback) {
        // The pending launch is recorded before the request starts, so it is in place when the
        // reply is handled.
        setLaunchPending(launch, callback);
        ApiResponseHandler.getInstance().startRequest();
    }

    /**
     * 加密保存ID
     */
    public void saveId(Context context, String id) {
        // NO_WRAP keeps the stored value on one line. id must not be null.
        PreferenceStore.putString(context, "com.renlara.default", "_offerwall_id",
                Base64.encodeToString(CryptoManager.getInstance().aesEncrypt(id.getBytes()),
                        Base64.NO_WRAP));
    }

    public Context getContext() {
        return context;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getClientId() {
        // An unset ID reads as 32 zeros, so the packet header always gets a 32-character field.
        // hasClientId compares against the same literal, so the two must match.
        return TextUtils.isEmpty(clientId) ? "00000000000000000000000000000000" : clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean hasClientId() {
        return !"00000000000000000000000000000000".equals(getClientId());
    }

    public String getUid() {
        return uid;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public RequestClient.AdConfig getAdConfig() {
        // Never null. The default has every switch at 0 (off), and changes to it are not kept.
        return settings == null ? new RequestClient.AdConfig() : settings;
    }

    public void setSettings(RequestClient.AdConfig settings) {
        this.settings = settings;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    public void setExtraSettings(Map<String, Object> extraSettings) {
        this.extraSettings = extraSettings;
    }

    public void setAd(AdData ad) {
        this.ad = ad;
    }

    public boolean isLaunchPending() {
        return launchPending;
    }

    public ResultListener<Void> getLaunchArgument() {
        return launchArgument;
    }

    public void setLaunchPending(boolean launchPending, ResultListener<Void> launchArgument) {
        this.launchPending = launchPending;
        this.launchArgument = launchArgument;
    }
}
