/*
 * Process-wide session state for the offerwall SDK: context, identifiers, settings, callbacks and
 * transport keys. init keeps the application context, loads the Selmetia id, caches device info
 * and calls refreshKeys. refreshKeys reuses or creates a stored master key and IV, hands them to
 * CryptoManager, and publishes RSA-encrypted copies in keyPairs. Stored records go through
 * CryptoManager's fixed encryption and Base64 into one preferences file. Most persistence and
 * lookups use the context field, so init must run first.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.offerwall.ResultCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class OfferwallSession {
    /**
     * Created on first use and kept for the life of the process.
     */
    private static OfferwallSession instance;
    /**
     * rsaModulus starts with a built-in hex modulus; init passes this value to refreshKeys unless
     * refreshKeys was called earlier with another one.
     */
    private String selmetiaId,userToken,deviceId,packageName,rsaModulus = "BC8F90EE5F74B18DAFB1DB14B017F56E2D322312B94D7FA1E9ED51FADA13F4820EB9BDC04A0848722025C49D0B6ABC935E200EE937261203E36805C6CA8EADB3";
    private String appKey;
    private Context context;
    /**
     * Soft reference, so the device info may be reclaimed under memory pressure; getConfig
     * rebuilds it when that happens.
     */
    private SoftReference<SdkInfo> configCache;
    private DeviceInfo listener;
    private DefaultConfig settings;
    private ResultCallback<Void> refreshCallback;
    /**
     * Holds the RSA-encrypted, Base64 forms of the current key and IV, not the plain values.
     */
    private ArrayList<SignInfo> keyPairs;
    private boolean refreshEnabled;
    private long timeMillis;

    private OfferwallSession(){}

    public static OfferwallSession getInstance() {
        if (instance == null) {
            instance = new OfferwallSession();
        }
        return instance;
    }

    //认检期间产生的主Key记录
    private void saveKeyRecord(Context context, ClientIdResponse kcd) {
        // The record goes JSON, then fixedEncrypt, then Base64 without line breaks, under
        // "_key_owck". It is written through the context field set by init, not the parameter. A
        // null JSON result is stored as an empty encrypted record, and any failure is only
        // printed.
        try {
            String kcdJson = JsonParser.toJson(kcd);

            if (null == kcdJson)
                kcdJson = "";

            byte[] kcdArrayBytes = kcdJson.getBytes();

            //这里对主Key所产生的JSON记录进行二次加密，再存到文本模式的SharedPreference
            byte[] kcdBytes = CryptoManager.getInstance().fixedEncrypt(kcdArrayBytes);

            String base64Str = new String(Base64.encode(kcdBytes, Base64.NO_WRAP));

            PrefsUtil.putString(this.context, "com.selmetia.sdk.offerwall.default", "_key_owck", base64Str);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载保存的主Key记录
    private ClientIdResponse loadKeyRecord(Context context) {
        // Reverses saveKeyRecord's encoding. It returns null when nothing is stored or when any
        // decoding or decryption step throws.
        try {
            String base64Str = PrefsUtil.getString(context, "com.selmetia.sdk.offerwall.default", "_key_owck");
            if (!TextUtils.isEmpty(base64Str)) {
                byte[] kcdBytes = Base64.decode(base64Str.getBytes(), Base64.NO_WRAP);
                byte[] kcdArrayBytes = CryptoManager.getInstance().fixedDecrypt(kcdBytes);

                String kcdJson = new String(kcdArrayBytes);

                return JsonParser.fromJson(kcdJson, ClientIdResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 刷新本地密钥
     */
    public void refreshKeys(Context context, String rsaModulus){
        // The list is cleared up front, so if RSA encryption fails below it stays empty rather
        // than holding stale pairs.
        if(keyPairs == null){
            keyPairs = new ArrayList<SignInfo>();
        }else{
            keyPairs.clear();
        }
        this.rsaModulus = rsaModulus;

        String key = null, iv = null;

        //读取一个主Key(只加载第一个)或生成一个新主Key
        ClientIdResponse kcd = loadKeyRecord(context);
        if (null != kcd && null != kcd.keyPairs && kcd.keyPairs.size() > 0) {
            SignInfo masterKeyPair = kcd.keyPairs.get(0);
            key = masterKeyPair.sign;
            iv = masterKeyPair.signIv;
        } else {
            // A new 24-character key and 8-character IV are generated and persisted at once, so
            // later calls reuse them until checkKeyExpiry resets the record.
            key = RandomStrings.randomString(24, false);
            iv = RandomStrings.randomString(8, false);

            kcd = new ClientIdResponse();
            kcd.keyPairs = new ArrayList<SignInfo>();
            kcd.keyPairs.add(new SignInfo(key, iv));
            kcd.savedTime = System.currentTimeMillis();
            saveKeyRecord(context, kcd);
        }
        // CryptoManager gets the plain key and IV before they are RSA-encrypted; the order matters
        // because key and iv are overwritten below.
        CryptoManager.getInstance().setDesKeys(key, iv);

        try {
            // 用RSA公钥加密key和iv
            key = new String(Base64.encode(RsaEncryptor.encrypt(key.getBytes(), rsaModulus, "10001"), Base64.NO_WRAP));
            iv = new String(Base64.encode(RsaEncryptor.encrypt(iv.getBytes(), rsaModulus, "10001"), Base64.NO_WRAP));

            keyPairs.add(new SignInfo(key, iv));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置时间
     * @param  timeMillis
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * 结束回调
     * @param  listener
     */
    public void setListener(DeviceInfo listener) {
        this.listener = listener;
    }

    /**
     * 初始化配制表
     * @param  context
     */
    public void init(Context context){
        // Holds the application context so the singleton does not keep the caller's context alive.
        this.context = context.getApplicationContext();

        // 读取lostip id
        if(TextUtils.isEmpty(selmetiaId)){
            selmetiaId = DeviceUtil.loadSelmetiaId(context, context.getPackageName(), "selmetia_id");
        }
        packageName = context.getPackageName();

        configCache = new SoftReference<>(DeviceUtil.buildSdkInfo(this.context));

        refreshKeys(context, rsaModulus);
    }

    /**
     * 初始化配制表
     * @param  settings
     */
    public void setSettings(DefaultConfig settings) {
        this.settings = settings;
    }

    /**
     * 设置appKey
     * @param  appKey
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setRefreshCallback(boolean refresh, ResultCallback<Void> refreshCallback) {
        this.refreshEnabled = refresh;
        this.refreshCallback = refreshCallback;
    }

    /**
     * 等待设备ID的回调，没有则为null
     */
    public ResultCallback<Void> getRefreshCallback() {
        // Returns the callback only while the refresh flag passed with it is true.
        return refreshEnabled ? refreshCallback : null;
    }

    /**
     * 获取本地密钥
     * @return ArrayList<SignInfo>
     */
    public ArrayList<SignInfo> getKeyPairs() {
        return keyPairs;
    }

    //主Key记录超过一天则重置
    public void checkKeyExpiry(Context context)
    {
        ClientIdResponse kcd = loadKeyRecord(context);
        if (null != kcd && null != kcd.savedTime && System.currentTimeMillis() - kcd.savedTime > 24 * 60 * 60 * 1000) {
            kcd = new ClientIdResponse();
            saveKeyRecord(context, kcd);
        }
    }

    public void setSelmetiaId(String selmetiaId){
        this.selmetiaId = selmetiaId;
    }

    public String getAppKey(){
        return appKey;
    }

    /**
     * Stores the secret encrypted under "_key_owds"; a null or empty secret is stored as the empty
     * string. It uses the context from init.
     */
    public void saveSecret(String secret)
    {
        if (!TextUtils.isEmpty(secret)) {
            String base64Str = new String(Base64.encode(CryptoManager.getInstance().fixedEncrypt(secret.getBytes()),Base64.NO_WRAP));
            PrefsUtil.putString(context, "com.selmetia.sdk.offerwall.default", "_key_owds", base64Str);
        } else {
            PrefsUtil.putString(context, "com.selmetia.sdk.offerwall.default", "_key_owds", "");
        }
    }

    public String getSelmetiaId() {
        return selmetiaId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * configCache is first assigned in init, so calling this before init throws
     * NullPointerException.
     */
    public SdkInfo getConfig() {
        SdkInfo cfg = configCache.get();
        if (cfg == null) {
            cfg = DeviceUtil.buildSdkInfo(context);
            configCache = new SoftReference<>(cfg);
        }
        return cfg;
    }

    /**
     * Returns the decrypted secret, or the raw stored value (null or empty) when nothing usable is
     * saved.
     */
    public String loadSecret() {
        String base64Str = PrefsUtil.getString(context, "com.selmetia.sdk.offerwall.default", "_key_owds");
        if (!TextUtils.isEmpty(base64Str)) {
            byte[] bytes = Base64.decode(base64Str.getBytes(),Base64.NO_WRAP);
            byte[] secretBytes = CryptoManager.getInstance().fixedDecrypt(bytes);
            return new String(secretBytes);
        }
        return base64Str;
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRsaModulus() {
        return rsaModulus;
    }

    /**
     * Thirty-two zeros stand for "no device id"; hasDeviceId compares against the same string.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            return "00000000000000000000000000000000";
        }
        return deviceId;
    }

    public DefaultConfig getSettings() {
        // When no settings were set, a new default instance is returned on each call and never
        // stored.
        return settings == null? new DefaultConfig(): settings;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public boolean hasDeviceId() {
        return !"00000000000000000000000000000000".equals(getDeviceId());
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public String getUserToken() {
        return userToken;
    }

}
