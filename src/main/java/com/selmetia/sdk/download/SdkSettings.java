/*
 * Holds process-wide SDK state: the application context, app and device ids, server config, clock
 * offset and the triple DES key pair that CryptoManager uses. init keeps the application context,
 * reads the app id through DeviceUtil when none is set, caches SdkInfo behind a SoftReference and
 * calls loadKeys. loadKeys reuses a stored key and IV, or creates and saves new ones. It hands
 * them to CryptoManager and keeps an RSA-encrypted, Base64 copy of each in passwordPairs. Stored
 * preference values pass through CryptoManager's storage AES cipher and then Base64.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class SdkSettings {
    //key - 三重DES秘钥
    private ArrayList<SignInfo> passwordPairs;
    //服务器RSA公钥（十六进制）
    private String publicKey = "BC8F90EE5F74B18DAFB1DB14B017F56E2D322312B94D7FA1E9ED51FADA13F4820EB9BDC04A0848722025C49D0B6ABC935E200EE937261203E36805C6CA8EADB3";
    //应用包名（调用getPackageName获得）
    private String packageName;
    //应用APP ID
    private String selmetiaId;
    //设备ID（32位）
    private String deviceId;
    private Context context;
    /**
     * A SoftReference lets the collector reclaim SdkInfo under memory pressure, and getInfo
     * rebuilds it when that happens.
     */
    private SoftReference<SdkInfo> infoReference;
    private DefaultConfig appConfig;
    /**
     * Seconds to add to local time to reach server time, as computed by ConfigRequestHandler.
     */
    private long timeOffset;
    private static SdkSettings instance;

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        if (instance == null) {
            instance = new SdkSettings();
        }
        return instance;
    }

    private void saveConfig(Context context, ClientIdResponse config) {
        try {
            String content = JsonParser.toJson(config);
            String encryptContent = "";
            if (content != null) {
                encryptContent = content;
            }
            // Writes through this.context rather than the parameter, so init must have run first.
            // A null JSON string is stored as an encrypted empty string.
            PrefsUtil.putString(
                    this.context,
                    "com.selmetia.sdk.custom.default",
                    "_key_cck",
                    new String(Base64.encode(CryptoManager.getInstance().fixedEncrypt(encryptContent.getBytes()), Base64.NO_WRAP)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ClientIdResponse loadConfig(Context context) {
        try {
            // Any failure while decoding, decrypting or parsing is caught and turned into null,
            // which makes loadKeys create new keys.
            String s = PrefsUtil.getString(context, "com.selmetia.sdk.custom.default", "_key_cck");
            if (!TextUtils.isEmpty(s)) {
                byte[] binary = CryptoManager.getInstance().fixedDecrypt(Base64.decode(s.getBytes(), Base64.NO_WRAP));
                String content = new String(binary);
                return JsonParser.fromJson(content, ClientIdResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setTimeOffset(long offset) {
        timeOffset = offset;
    }

    public void init(Context context) {
        // Keeping the application context rather than the given one avoids holding an Activity for
        // the life of this singleton.
        this.context = context.getApplicationContext();
        if (TextUtils.isEmpty(selmetiaId)) {
            selmetiaId = DeviceUtil.loadSelmetiaId(context, context.getPackageName(), "selmetia_id");
        }
        packageName = context.getPackageName();
        infoReference = new SoftReference<>(DeviceUtil.buildSdkInfo(this.context));
        // Called with the built-in public key, so the DES keys and passwordPairs exist as soon as
        // init returns.
        loadKeys(context, publicKey);
    }

    public void loadKeys(Context context, String PUBLIC_KEY) {
        if (passwordPairs == null) {
            passwordPairs = new ArrayList<>();
        } else {
            // The list is cleared rather than replaced, so a reference earlier returned by
            // getPasswordPairs sees the new pair.
            passwordPairs.clear();
        }
        publicKey = PUBLIC_KEY;
        String key;
        String iv;
        ClientIdResponse config = loadConfig(context);
        // A missing, unreadable or keyless stored config gets a new 24-character key and
        // 8-character IV. When each character encodes to one byte, these match the 24-byte DESede
        // key and 8-byte IV that DesCipher needs.
        if (config == null || config.keyPairs == null || config.keyPairs.size() <= 0) {
            key = RandomStrings.randomString(24, false);
            iv = RandomStrings.randomString(8, false);
            config = new ClientIdResponse();
            config.keyPairs = new ArrayList<>();
            config.keyPairs.add(new SignInfo(key, iv));
            config.savedTime = System.currentTimeMillis();
            saveConfig(context, config);
        } else {
            // Only the first stored pair is used.
            SignInfo info = config.keyPairs.get(0);
            key = info.sign;
            iv = info.signIv;
        }
        CryptoManager.getInstance().setDesKeys(key, iv);
        try {
            // If RSA encryption fails, passwordPairs stays empty even though CryptoManager already
            // has the DES keys.
            String desKeyRSA = new String(Base64.encode(RsaCipher.encrypt(key.getBytes(), PUBLIC_KEY, "10001"), Base64.NO_WRAP));
            String desIVRSA = new String(Base64.encode(RsaCipher.encrypt(iv.getBytes(), PUBLIC_KEY, "10001"), Base64.NO_WRAP));
            passwordPairs.add(new SignInfo(desKeyRSA, desIVRSA));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAppConfig(DefaultConfig appConfig) {
        this.appConfig = appConfig;
    }

    public String getSelmetiaId() {
        return selmetiaId;
    }

    public void setSelmetiaId(String selmetiaId) {
        this.selmetiaId = selmetiaId;
    }

    public ArrayList<SignInfo> getPasswordPairs() {
        return passwordPairs;
    }

    public void refreshConfig(Context context) {
        ClientIdResponse config = loadConfig(context);
        // 24 * 60 * 60 * 1000 ms is one day. A config saved longer ago is replaced by an empty
        // one, so the next loadKeys finds no key pairs and creates new ones. A config without
        // savedTime is left alone.
        if ((config != null) && (config.savedTime != null) && (System.currentTimeMillis() - config.savedTime > 24 * 60 * 60 * 1000l)) {
            config = new ClientIdResponse();
            saveConfig(context, config);
        }
    }

    public void saveEncryptedDeviceId(String base64EncodedDeviceId) {
        if (!TextUtils.isEmpty(base64EncodedDeviceId)) {
            // A null or empty id stores an empty string, which loadEncryptedDeviceId then returns
            // without decrypting.
            byte[] binary = CryptoManager.getInstance().fixedEncrypt(base64EncodedDeviceId.getBytes());
            base64EncodedDeviceId = new String(Base64.encode(binary, Base64.NO_WRAP));
            PrefsUtil.putString(this.context, "com.selmetia.sdk.custom.default",
                    "_key_cds",
                    base64EncodedDeviceId);
        } else {
            PrefsUtil.putString(this.context, "com.selmetia.sdk.custom.default",
                    "_key_cds",
                    "");
        }
    }

    public String loadEncryptedDeviceId() {
        String value = PrefsUtil.getString(this.context,
                "com.selmetia.sdk.custom.default",
                "_key_cds");
        // Empty values skip decryption and are returned as read.
        if (!TextUtils.isEmpty(value)) {
            byte[] binary = CryptoManager.getInstance().fixedDecrypt(Base64.decode(value.getBytes(), Base64.NO_WRAP));
            value = new String(binary);
        }
        return value;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean hasDeviceId() {
        // getDeviceId returns this same default for a null or empty id, so this stays false until
        // setDeviceId supplies a non-empty one.
        return !"00000000000000000000000000000000".equals(getDeviceId());
    }

    public boolean isReady() {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getDeviceId() {
        return TextUtils.isEmpty(deviceId)
                ? "00000000000000000000000000000000"
                : deviceId;
    }

    public DefaultConfig getAppConfig() {
        // A null config gives a new DefaultConfig on every call, so changes made to it are not
        // kept.
        return appConfig == null
                ? new DefaultConfig()
                : appConfig;
    }

    public String getBannerUrl() {
        return getAppConfig().bannerUrl;
    }

    public SdkInfo getInfo() {
        // infoReference is first set by init, so calling this before init throws a
        // NullPointerException.
        SdkInfo info = infoReference.get();
        if (info == null) {
            info = DeviceUtil.buildSdkInfo(context);
            infoReference = new SoftReference<>(info);
        }
        return info;
    }

    public long getTimeOffset() {
        return timeOffset;
    }
}
