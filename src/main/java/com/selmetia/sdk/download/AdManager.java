/*
 * Process-wide singleton that keeps SDK state: the application context, user and device IDs,
 * settings, an ad filter, a callback and the key material for server requests. init stores the
 * context and user ID, builds the SdkInfo snapshot and then calls initWithPublicKey. That method
 * reuses or generates a pair of random secrets, hands them to CryptoManager and keeps their
 * RSA-encrypted forms for getKeyPairs. The secrets and the device data persist in the same
 * shared-preferences file, each encrypted with CryptoManager.fixedEncrypt and Base64-encoded.
 * Getters that use the context or databaseRef need init to have run first.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import com.selmetia.sdk.popup.Callback;

/**
 * SDK管理类, 单例.
 *
 */
public class AdManager {
	private Context context;
	private static AdManager instance = null;
	/**
	 * The default key, given as a hexadecimal RSA modulus. initWithPublicKey replaces it with
	 * whatever key it is given.
	 */
	private String publicKey = "BC8F90EE5F74B18DAFB1DB14B017F56E2D322312B94D7FA1E9ED51FADA13F4820EB9BDC04A0848722025C49D0B6ABC935E200EE937261203E36805C6CA8EADB3";
	private String packageName;
	private String userId;
	private String deviceId;
	private DefaultConfig settings;
	/**
	 * The soft reference lets the SdkInfo be collected under memory pressure, and getDatabase
	 * rebuilds it on demand.
	 */
	private SoftReference<SdkInfo> databaseRef;
	/**
	 * Holds the RSA-encrypted, Base64 forms of the secrets; the plain secrets go to preferences
	 * and CryptoManager.
	 */
	private ArrayList<SignInfo> keyPairs;
	private boolean callbackEnabled;
	private Callback<Void> callback;
	/**
	 * Stays null until addFilterEntry receives its first non-empty entry, so getFilter can return
	 * null.
	 */
	private AdRequestedList filter;
	private long timestamp;

	private AdManager() {
	}

	/**
	 * 获取单例.
	 *
	 */
	public static AdManager getInstance() {
		// Creates the instance on the first call; every later call returns that same instance.
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

    /** 用来保存ClientIdResponse到业务方的shared_preference */
    private void saveConfig(Context context, ClientIdResponse rr) {
        try {
            // Serialises to JSON, encrypts with the fixed cipher and stores the result as Base64
            // without line breaks under _key_pck. Any exception is logged and nothing is written.
            String data = JsonParser.toJson(rr);
            // A null JSON result is stored as an empty string, which loadConfig treats as no
            // entry.
            if (data == null) data = "";
            PrefsUtil.putString(this.context,
                    "com.selmetia.sdk.popup.default",
                    "_key_pck",
                    new String(Base64.encode(CryptoManager.getInstance().fixedEncrypt(data.getBytes()), Base64.NO_WRAP)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 用来从业务方的shared_preference取出之前保存的ClientIdResponse */
    private ClientIdResponse loadConfig(Context context){
        try{
            String data = PrefsUtil.getString(context, "com.selmetia.sdk.popup.default", "_key_pck");
            if (!TextUtils.isEmpty(data)){
                // Reverses saveConfig by Base64-decoding, decrypting and parsing the JSON. A
                // missing entry or any failure returns null, which makes initWithPublicKey
                // generate fresh secrets.
                return JsonParser.fromJson(new String(CryptoManager.getInstance().fixedDecrypt(Base64.decode(data.getBytes(), Base64.NO_WRAP))), ClientIdResponse.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /** 设置时间戳 */
	public void setTimestamp(long timestamp){
		this.timestamp = timestamp;
	}

	/**
	 * 初始化SDK.
	 *
	 */
	public void init(Context context) {
		// Only the application context is kept, so an Activity passed in is not retained by the
		// singleton.
		this.context = context.getApplicationContext();
		// An ID already set through setUserId wins, and the stored one is loaded only when none is
		// set.
		if (TextUtils.isEmpty(userId)) {
			userId = DeviceUtil.loadSelmetiaId(context, context.getPackageName(), "selmetia_id");
		}

        packageName = context.getPackageName();
		databaseRef = new SoftReference<SdkInfo>(DeviceUtil.buildSdkInfo(this.context));
		initWithPublicKey(context, publicKey);
	}

	public void initWithPublicKey(Context context, String publicKey) {
        // The list is cleared rather than appended to, so repeated initialisation leaves at most
        // one pair.
        if (keyPairs == null) {
            keyPairs = new ArrayList<SignInfo>();
        } else {
            keyPairs.clear();
        }
		this.publicKey = publicKey;

        /* 首先从shared_preference读取, 如果读不到, 就重新产生并且保存 */
        String signWord;
        String signIv;
        ClientIdResponse rr = loadConfig(context);
        // Only the first stored pair is reused.
        if (rr != null && rr.keyPairs != null && rr.keyPairs.size() > 0){
            SignInfo raw = rr.keyPairs.get(0);
            signWord = raw.sign;
            signIv = raw.signIv;
        }else{
            // Fresh secrets of 24 and 8 characters are saved with the current time, so
            // refreshConfig can later age them out.
            signWord = RandomStrings.randomString(24, false);
            signIv = RandomStrings.randomString(8, false);
            rr = new ClientIdResponse();
            rr.keyPairs = new ArrayList<>();
            rr.keyPairs.add(new SignInfo(signWord,signIv));
            rr.savedTime = System.currentTimeMillis();
            saveConfig(context, rr);
        }
		// The plain secrets are installed before the RSA step. If the encryption below fails,
		// CryptoManager is still keyed while keyPairs stays empty.
		CryptoManager.getInstance().setDesKeys(signWord, signIv);

		try {
			// The public key string is parsed as a hex modulus and "10001" as a hex exponent. The
			// 24-byte secret fits in one RSA chunk, so each result is a single block,
			// Base64-encoded without wrapping.
			String signWordRsa = new String(Base64.encode(RsaEncryptor2.encrypt(signWord.getBytes(), publicKey, "10001"), Base64.NO_WRAP));
			String signIvRsa = new String(Base64.encode(RsaEncryptor2.encrypt(signIv.getBytes(), publicKey, "10001"), Base64.NO_WRAP));
			keyPairs.add(new SignInfo(signWordRsa, signIvRsa));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSettings(DefaultConfig settings) {
		this.settings = settings;
	}

    /**
	 * 设置用户ID.
	 *
	 */
	public void setUserId(String id) {
		this.userId = id;
	}

	/**
	 * 设置广告过滤条件.
	 *
	 */
	public void addFilterEntry(String content, boolean isEffective) {
		if (!TextUtils.isEmpty(content)) {
			if (filter == null) {
				filter = new AdRequestedList();
				filter.effective = new ArrayList<String>();
				filter.ineffective = new ArrayList<String>();
			}
			// Effective wins over ineffective. For example, adding "a" as ineffective gives
			// ineffective [a]; adding it as effective then moves it to effective [a]; adding it as
			// ineffective again changes nothing. Duplicates are never stored.
			if (isEffective && !filter.effective.contains(content)) {
				filter.effective.add(content);
				filter.ineffective.remove(content);
			} else if (!filter.effective.contains(content) && !filter.ineffective.contains(content)) {
				filter.ineffective.add(content);
			}
		}
	}

	/**
	 * 设置是否需要回调及回调.
	 *
	 */
	public void setCallback(boolean isEnabled, Callback<Void> callback) {
		this.callbackEnabled = isEnabled;
		this.callback = callback;
	}

	public ArrayList<SignInfo> getKeyPairs() {
		return keyPairs;
	}

    public void refreshConfig(Context context){
        ClientIdResponse rr = loadConfig(context);
        if (rr != null && rr.savedTime != null){
            // 24 * 3600 * 1000 is 86,400,000 ms, one day, which fits in an int. Entries without
            // savedTime are left alone.
            if (System.currentTimeMillis() - rr.savedTime > 24 * 3600 * 1000){
                // Overwrites the entry with a fresh ClientIdResponse. If that carries no key
                // pairs, the next initWithPublicKey generates new secrets.
                saveConfig(context, new ClientIdResponse());
            }
        }
    }

	/** 保存设备信息, 加密后存进shared_preference */
	public void saveDeviceData(String json) {
		// Null or empty JSON clears the stored value to an empty string, which loadDeviceData
		// returns unchanged.
		if (!TextUtils.isEmpty(json)) {
			String mi = new String(Base64.encode(CryptoManager.getInstance().fixedEncrypt(json.getBytes()), Base64.NO_WRAP));
			PrefsUtil.putString(context, "com.selmetia.sdk.popup.default", "_key_pds", mi);
		}else{
			PrefsUtil.putString(context, "com.selmetia.sdk.popup.default", "_key_pds", "");
		}
	}

	/** 获取业务方用户ID */
	public String getUserId() {
		return userId;
	}

	/** 保存设备ID */
	public void setDeviceId(String id) {
		this.deviceId = id;
	}

	public SdkInfo getDatabase() {
		// Rebuilds and re-wraps the SdkInfo if the soft reference was cleared.
		SdkInfo db = databaseRef.get();
		if (db == null) {
			db = DeviceUtil.buildSdkInfo(context);
			databaseRef= new SoftReference<SdkInfo>(db);
		}
		return db;
	}

	public String loadDeviceData() {
		String mi = PrefsUtil.getString(context, "com.selmetia.sdk.popup.default", "_key_pds");
		if (!TextUtils.isEmpty(mi)){
			mi = new String(CryptoManager.getInstance().fixedDecrypt(Base64.decode(mi.getBytes(), Base64.NO_WRAP)));
		}
		return mi;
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
		// An unset ID yields a fixed placeholder, and isDeviceIdValid compares against the same
		// placeholder to tell whether a real ID was set.
		if (TextUtils.isEmpty(deviceId)) {
			return "00000000000000000000000000000000";
		}

		return deviceId;
	}

	public DefaultConfig getSettings() {
		// Without settings, a new default object is returned on each call and not stored, so
		// changes made to it are lost.
		if (settings == null) {
			return new DefaultConfig();
		}
		return settings;
	}

	public long getTimestamp(){
		return timestamp;
	}

	public boolean isDeviceIdValid() {
		return !("00000000000000000000000000000000".equals(getDeviceId()));
	}

	public boolean checkNetwork() {
		return NetworkUtil.isNetworkAvailable(context);
	}

	public AdRequestedList getFilter() {
		return filter;
	}
}
