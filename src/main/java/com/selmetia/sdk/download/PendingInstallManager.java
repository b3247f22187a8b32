/*
 * Keeps a list of ad apps that were downloaded but are not yet installed, in a process-wide
 * singleton stored in shared preferences under one key. Each add or remove rewrites the stored
 * list. reload reads the list back and drops apps already installed at the ad's version. When an
 * install is reported, onInstalled drops the entry and queues the install event. It may also
 * launch the app and queue an activation event. It then deletes the APK and cancels the matching
 * notification.
 */
package com.selmetia.sdk.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PendingInstallManager {
	private List<AdInfo> pending = new ArrayList<AdInfo>();
	private static PendingInstallManager instance;

	private PendingInstallManager() {
	}
	
	
	public synchronized static PendingInstallManager getInstance() {
		if (instance == null)
			instance = new PendingInstallManager();
		
		return instance;
	}
	
	private void removePending(AdInfo adInfo) {
		synchronized (pending) {
			pending.remove(adInfo);
		}
		this.persist();
	}
	
	private synchronized void persist() {
		SharedPrefsDataStore store = new SharedPrefsDataStore();
		if (pending != null) {
			store.save(AdManager.getInstance().getContext(), "com.selmetia.sdk.popup.key.ads.install", pending);
		}
	}

	/**
	 * Removing first means that re-adding an entry equal to an existing one replaces it instead of
	 * duplicating it. The entry also moves to the end of the list.
	 */
	void addPending(AdInfo adInfo) {
		synchronized (pending) {
			pending.remove(adInfo);
			pending.add(adInfo);
		}
		this.persist();
	}

	public void onInstalled(String packageName) {
	    AdInfo adInfo = findByPackage(packageName);
	    if (adInfo != null) {
	    	removePending(adInfo);
	    	EventQueue.getInstance().addEvent(EventBuilder.appInstalled(adInfo));

	    	DefaultConfig settings = AdManager.getInstance().getSettings();
	    	// The app is launched only when the settings' autoActivation is 1. APP_ACTIVATED is
	    	// queued only if launchApp returns without throwing.
	    	if (settings.autoActivation == 1) {		
	    		try {
					DeviceUtil.launchApp(AdManager.getInstance().getContext(), packageName);
					EventQueue.getInstance().addEvent(EventBuilder.appActivated(adInfo));
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    	
	    	
	    	// delete the downloaded apk.
	    	try {
	    		File file = new File(adInfo.filePath);
	    		file.delete();
	    		
	    		// remove notification
	    		NotificationManager notificationManager = (NotificationManager)AdManager.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
	    		// Cancels by the package name's hashCode, so only a notification posted under that
	    		// same id is removed.
	    		notificationManager.cancel((int)adInfo.appPackageName.hashCode());
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
		}
	}

	synchronized void reload() {
		SharedPrefsDataStore store = new SharedPrefsDataStore();
		Context ctxt = AdManager.getInstance().getContext();
		pending = store.load(ctxt, "com.selmetia.sdk.popup.key.ads.install", AdInfo.class);
		// Size as stored. It decides whether the pruned list must be saved back.
		int sz = pending.size();
		
		// Drop the entries whose app is already installed in the same version.
		for (int i = pending.size() - 1; i >= 0; i--) {
			AdInfo adInfo = pending.get(i);
			try {
				PackageInfo pi = ctxt.getPackageManager().getPackageInfo(adInfo.appPackageName, PackageManager.GET_META_DATA);
				if (pi != null && TextUtils.equals(adInfo.appVersion, pi.versionName)) {
					pending.remove(i);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A package that is not installed keeps its entry.
				continue;
			} 
		}
		if (sz != pending.size())
			persist();
	}

	public void removePendingByPackage(String packageName) {
		AdInfo adInfo = findByPackage(packageName);
	    if (adInfo != null)
	    	removePending(adInfo);
	}

	/**
	 * Picks a uniformly random pending entry, or returns null when the list is empty. For example,
	 * with 3 entries nextInt(3) gives index 0, 1 or 2.
	 */
	public AdInfo randomPending() {
		final int sz = pending.size();
		if (sz > 0) {
			Random rnd = new Random();
	    	return pending.get(rnd.nextInt(sz));
	    } else
	    	return null;
	}
 
	public AdInfo findByPackage(String appPackageName) {
		synchronized (pending) {
			Iterator<AdInfo> it = pending.iterator();
			AdInfo adInfo = null;
			while (it.hasNext()) {
				adInfo = it.next();
				if (TextUtils.equals(appPackageName, adInfo.appPackageName)) {
					return adInfo;
				}
			}
			return null;
		}
	}
}
