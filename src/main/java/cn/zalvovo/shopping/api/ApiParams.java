/*
 * Request body for every API call, with each field written to JSON under the name in its JsonField
 * annotation. ShopApi sets the action in the constructor plus the fields that one call needs.
 * Before serializing, the task then adds either device fields and the signature (fillDeviceInfo,
 * AdApiTask) or os and package fields (fillPackageInfo, ApiTask).
 */
package cn.zalvovo.shopping.api;

import android.content.Context;

import org.aurora.library.json.JsonField;
import org.aurora.library.util.NetworkUtils;

import cn.zalvovo.shopping.util.DisplayUtils;

class ApiParams {
    @JsonField(name = "action") Integer action;
    @JsonField(name = "device") Integer deviceType;
    @JsonField(name = "version") Integer appVersion;
    @JsonField(name = "network") Integer networkType;
    @JsonField(name = "package_name") String packageName;
    @JsonField(name = "sign") public String sign;
    @JsonField(name = "os") Integer osType;
    @JsonField(name = "package") String packageId;

    @JsonField(name = "uid") public Integer userId;
    @JsonField(name = "nickName") public String nickName;
    @JsonField(name = "headUrl") public String headUrl;
    @JsonField(name = "backgroundUrl") public String backgroundUrl;
    @JsonField(name = "offset") public Integer offset;
    @JsonField(name = "id") public Integer itemId;
    @JsonField(name = "name") public String name;
    @JsonField(name = "account") public String account;
    @JsonField(name = "passwd") public String passwd;
    @JsonField(name = "description") public String description;
    @JsonField(name = "content") public String content;
    @JsonField(name = "contact") public String contact;
    @JsonField(name = "size") public Integer size;
    @JsonField(name = "type") public Integer type;
    @JsonField(name = "picUrls") public String[] picUrls;
    @JsonField(name = "key") public String key;

    public ApiParams(int action) {
        this.action = action;
    }

    public void fillDeviceInfo(Context context) {
        deviceType = 1;
        try {
            // A failure reading the version code is swallowed and leaves appVersion unset, while
            // the remaining fields are still filled.
            appVersion = DisplayUtils.getVersionCode(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        networkType = NetworkUtils.getNetworkType(context);
        packageName = context.getPackageName();
        // The signature comes from the shared SignatureApi held by ApiManager.
        sign = ApiManager.getSignatureApi().getSign(context);
    }

    public void fillPackageInfo(Context context) {
        // Only osType and packageId are set here, so ApiTask requests carry no device, network or
        // signature fields.
        osType = 1;
        packageId = context.getPackageName();
    }
}
