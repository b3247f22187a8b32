package com.selmetia.sdk.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;

public class DeviceUtil {

    /** A meta-data value of the package's manifest, or null. */
    public static String loadSelmetiaId(Context context, String packageName, String key) {
        // Only a missing package gives null; a value that is not a string comes back as its
        // String.valueOf text.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static SdkInfo buildSdkInfo(Context context) {
        SdkInfo info = new SdkInfo();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        info.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.screenWidth = metrics.widthPixels;
        info.screenHeight = metrics.heightPixels;
        try {
            // appVersion stays null if the app's own package is not found.
            info.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Identifies the current device configuration; it changes when the configuration does.
     */
    public static int getInstallId(Context context) {
        // The value is the same only while the configuration compares equal; two different
        // configurations may still share a hash.
        return context.getResources().getConfiguration().hashCode();
    }

    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Throws when the package has no launcher activity. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
