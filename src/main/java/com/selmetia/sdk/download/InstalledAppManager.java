/*
 * Keeps a lazily filled, process-wide cache of InstalledApp records built from PackageManager, one
 * per installed application, system apps included. getInstalledApps scans only while the cache is
 * empty. The find, add and remove methods all work on that same list under the instance lock. Each
 * record holds the app's label, package, version, a system flag and hasSdk. hasSdk is 1 when a
 * selmetia_id value is found or the app declares a receiver whose name contains
 * SelmetiaCustomStateReceiver's simple name.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selmetia.sdk.custom.receiver.SelmetiaCustomStateReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * <Blockquote>管理器 - 已安装的所有应用(包括系统应用)</Blockquote>
 */
public class InstalledAppManager {
    private List<InstalledApp> appInfos;
    private static InstalledAppManager instance;

    private InstalledAppManager() {
    }

    private InstalledApp buildAppInfo(Context context, ApplicationInfo appInfo, PackageManager pm) {
        InstalledApp tempAppInfo = new InstalledApp();
        try {
            // A non-null selmetia_id lookup marks the SDK as present. The receiver scan below is
            // only a fallback for when it is null.
            tempAppInfo.description = DeviceUtil.loadSelmetiaId(context, appInfo.packageName, "selmetia_id");
            tempAppInfo.hasSdk = tempAppInfo.description == null ? 0 : 1;
            PackageInfo packageInfo;
            // GET_RECEIVERS fills packageInfo.receivers for the fallback check. If the package
            // cannot be found, the record is returned with only the fields set before the
            // exception.
            packageInfo = pm.getPackageInfo(appInfo.packageName, PackageManager.GET_RECEIVERS);
            tempAppInfo.version = packageInfo.versionName;
            tempAppInfo.versionCode = packageInfo.versionCode;
            tempAppInfo.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            tempAppInfo.packageName = packageInfo.applicationInfo.packageName;
            if (tempAppInfo.hasSdk == 0) {
                if (packageInfo.receivers != null) {
                    for (ActivityInfo activityInfo : packageInfo.receivers) {
                        // This is a substring test, so any receiver whose class name contains the
                        // simple name counts.
                        if (activityInfo.name.contains(SelmetiaCustomStateReceiver.class.getSimpleName())) {
                            tempAppInfo.hasSdk = 1;
                            break;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return tempAppInfo;
    }

    public synchronized static InstalledAppManager getInstance() {
        if (instance == null) {
            instance = new InstalledAppManager();
        }
        return instance;
    }

    private boolean isSystemApp(ApplicationInfo appInfo) {
        boolean sysUpdate = (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        boolean sys = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        // Equivalent to sys && !sysUpdate. An app counts as system only when FLAG_SYSTEM is set
        // and it has not been updated, so updated system apps are recorded as non-system.
        return !(sysUpdate || !sys);
    }

    public synchronized InstalledApp findByPackage(Context context, String packageName) {
        List<InstalledApp> appList = getInstalledApps(context);
        for (InstalledApp appInfo : appList) {
            if (appInfo.packageName.equals(packageName)) {
                return appInfo;
            }
        }
        return null;
    }

    public synchronized List<InstalledApp> getInstalledApps(Context context) {
        if (appInfos == null) {
            appInfos = new ArrayList<InstalledApp>();
        }
        // An empty cache triggers a full scan. If a scan ever yields no apps, every later call
        // scans again.
        if (appInfos.isEmpty()) {
            PackageManager pkgManager = context.getPackageManager();
            List<ApplicationInfo> apps = pkgManager.getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo appInfo : apps) {
                InstalledApp tempAppInfo = buildAppInfo(context, appInfo, pkgManager);

                if (isSystemApp(appInfo)) {
                    tempAppInfo.isSystemApp = 1;
                }
                appInfos.add(tempAppInfo);
            }
        }
        return appInfos;
    }

    public synchronized boolean removeByPackage(String packageName) {
        if (appInfos != null) {
            for (InstalledApp appInfo : appInfos) {
                if (appInfo.packageName.equals(packageName)) {
                    // Returning right after remove means the loop never continues over the changed
                    // list.
                    return appInfos.remove(appInfo);
                }
            }
        }
        return false;
    }

    public synchronized boolean removePackage(Context context, String packageName) {
        // && short-circuits, so the package is rebuilt and added only when it was found and
        // removed. An uncached package is not added, and the method returns false.
        return removeByPackage(packageName)
                && addPackage(context, packageName);
    }

    public synchronized boolean addPackage(Context context, String packageName) {
        boolean result = false;
        // Does nothing and returns false until getInstalledApps has created the cache.
        if (appInfos != null) {
            PackageManager pkgManager = context.getPackageManager();
            ApplicationInfo appInfo;
            try {
                // Flags 0 is enough here because buildAppInfo fetches its own PackageInfo with
                // receivers.
                appInfo = pkgManager.getApplicationInfo(packageName, 0);
                InstalledApp tempAppInfo = buildAppInfo(context, appInfo, pkgManager);
                // Whether a duplicate is found depends on InstalledApp's equals.
                if (!appInfos.contains(tempAppInfo)) {
                    result = appInfos.add(tempAppInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
