/*
 * Endpoint lookup in which both methods ignore the action and return one fixed URL each.
 * STORAGE_DIR is fixed when the class loads.
 */
package cn.zalvovo.shopping.api;

import android.os.Environment;

public final class ApiUrls {
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory() + "/falcon/";

    public static String getTravelUrl(int action) {
        return "https://api.example/index.php?s=/Api/Entry/Index";
    }

    public static String getAppCenterUrl(int action) {
        return "https://appcenter.example/?s=/Home/Index/Api/";
    }

}
