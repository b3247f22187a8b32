package com.selmetia.sdk.download;

import java.util.List;

/**
 * The client id exchange: as a request it carries the RSA-encrypted keys and the device info, as
 * a reply the client id and settings; its keyPairs and savedTime are also the stored key record.
 */
public class ClientIdResponse extends BaseResponse {
    @JsonKey(name = "client_id")
    public String deviceId;
    @JsonKey(name = "selmetia_id")
    public String selmetiaId;
    @JsonKey(name = "package_name")
    public String packageName;
    /** 服务器时间（秒） */
    @JsonKey(name = "server_time")
    public Long serverTime;
    @JsonKey(name = "device_secret")
    public String encryptedDeviceId;
    /** 1 = report the installed apps */
    @JsonKey(name = "report_apps")
    public Integer reportFlag;
    @JsonKey(name = "public_key")
    public String publicKey;
    @JsonKey(name = "key")
    public List<SignInfo> keyPairs;
    @JsonKey(name = "key_time")
    public Long savedTime;
    @JsonKey(name = "config")
    public DefaultConfig config;
    @JsonKey(name = "device")
    public SdkInfo info;

    /**
     * Filled from SdkSettings just before encoding, so the request carries the values current at
     * send time.
     */
    @Override
    void addCommonParams() {
        SdkSettings settings = SdkSettings.getInstance();
        selmetiaId = settings.getSelmetiaId();
        packageName = settings.getPackageName();
        keyPairs = settings.getPasswordPairs();
        info = settings.getInfo();
    }
}
