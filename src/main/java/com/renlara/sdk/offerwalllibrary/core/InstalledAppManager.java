/*
 * Scans installed packages once into a cached AppInfo list and keeps that cache current through
 * add, remove and replace calls. Each entry records the label, package, version, a system-app mark
 * and whether the app carries a renlara_id meta-data value or declares a matching receiver. The
 * public methods and getInstance are synchronized, so scans and edits to the list do not
 * interleave.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renlara.sdk.offerwalllibrary.model.AppInfo;
import com.renlara.sdk.offerwalllibrary.core2.PackageUtils;
import com.renlara.sdk.offerwalllibrary.receiver.RenlaraOfferWallReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集设备中全部客户端应用信息。
 * 
 */
public class InstalledAppManager {

	/**
	 * The cache of scanned apps, null until the first getApps call; addApp and removeApp do
	 * nothing before then.
	 */
	private List<AppInfo> apps;

	private InstalledAppManager() {
	}

	private AppInfo buildAppInfo(Context context, ApplicationInfo appInfo,
			PackageManager pm) {
		AppInfo info = new AppInfo();
		info.appName = appInfo.loadLabel(pm).toString();
		info.packageName = appInfo.packageName;
		info.renlaraId = getRenlaraId(context, appInfo.packageName);
		// An app counts as enabled when its renlara_id meta-data is found, or, in the check below,
		// when it declares a receiver whose class name contains RenlaraOfferWallReceiver's simple
		// name.
		info.renlaraEnabled = (info.renlaraId == null ? 0 : 1);
		try {
			PackageInfo pi = pm.getPackageInfo(appInfo.packageName,
					PackageManager.GET_RECEIVERS);
			info.versionName = pi.versionName;
			info.versionCode = pi.versionCode;
			if (info.renlaraEnabled == 0) { // 未收录Offer ID，检查是否由Adcocoa SDK 包发布。
				if (null != pi.receivers
						&& pi.receivers.length > 0) {
					for (ActivityInfo ai : pi.receivers) {
						if (ai.name.contains(RenlaraOfferWallReceiver.class
								.getSimpleName())) {

							info.renlaraEnabled = 1;
							break;
						}
					}
				}

			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package can't be found, the version fields and the receiver check are
			// skipped, but the partly filled info is still returned.
			e.printStackTrace();
		}
		return info;
	}

	private static InstalledAppManager instance;

	public static synchronized InstalledAppManager getInstance() {

		if (instance == null)
			instance = new InstalledAppManager();
		return instance;
	}

	/**
	 * Updated system apps count as user apps: FLAG_SYSTEM together with FLAG_UPDATED_SYSTEM_APP
	 * gives false, while FLAG_SYSTEM alone gives true.
	 */
	private boolean isSystemApp(ApplicationInfo appInfo) {
		boolean ret = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		boolean updated = (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
		return ret && !updated;
	}

	private String getRenlaraId(Context ctx, String packageName) {
		return PackageUtils.getMetaData(ctx, packageName, "renlara_id");
	}

	synchronized public AppInfo getApp(Context ctx, String packageName) {
		AppInfo ret = null;
		// Triggers a full scan through getApps when the cache is empty, then matches the exact
		// package name. Returns null if no entry matches.
		for (AppInfo info : getApps(ctx)) {
			if (info.packageName.equals(packageName)) {
				ret = info;
				break;
			}
		}
		return ret;
	}

	synchronized public List<AppInfo> getApps(Context ctx) {
		if (apps == null)
			apps = new ArrayList<AppInfo>();
		// The scan runs only while the list is empty. A device that yields no apps is rescanned on
		// each call, and later installs are seen only through addApp or replaceApp.
		if (apps.isEmpty()) {
			// 仅清单当前设备中已安装的应用程序包
			PackageManager pm = ctx.getPackageManager();
			List<ApplicationInfo> appList = pm.getInstalledApplications(
					PackageManager.GET_META_DATA);
			for (ApplicationInfo appInfo : appList) {
				AppInfo info = buildAppInfo(ctx, appInfo, pm);
				if (isSystemApp(appInfo)) {
					info.systemApp = 1;
				}
				apps.add(info);
			}
		}
		return apps;
	}

	synchronized public boolean removeApp(String packageName) {
		if (apps != null) {
			for (AppInfo info : apps) {
				if (info.packageName.equals(packageName)) {
					// Returning inside the loop stops the iteration right after the list is
					// modified.
					return apps.remove(info);
				}
			}
		}
		return false;
	}

	synchronized public boolean replaceApp(Context ctx, String packageName) {
		// Re-adds the package only if it was in the cache; otherwise nothing changes and false is
		// returned.
		if (removeApp(packageName))
			return addApp(ctx, packageName);
		return false;
	}

	synchronized public boolean addApp(Context ctx, String packageName) {
		boolean ret = false;
		if (apps != null) {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo appInfo;
			try {
				appInfo = pm.getApplicationInfo(packageName, 0);
				AppInfo appi = buildAppInfo(ctx, appInfo, pm);
				// Duplicates are checked with AppInfo equality through contains.
				if (!apps.contains(appi))
					ret = apps.add(appi);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

}
