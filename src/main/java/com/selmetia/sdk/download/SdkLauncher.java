/*
 * Drives the SDK life cycle and routes ad clicks. start moves state from 1 to 2 while it sets up
 * settings, config fetching, image loading and stored events, then to 3. stop releases resources,
 * flushes events, saves the run's duration when the install id is unchanged, and returns state to
 * 1. init wires the network and event listeners, and handleTaskState logs a click, then downloads,
 * installs or opens the ad's app by its state.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.custom.ResultCallback;

/**
 * SDK内部启动器
 */
public class SdkLauncher {
	private static SdkLauncher instance;

	int installId;

	private long startTime;

	/**
	 * 1 is idle; start sets 2 while it runs and 3 when done, and isStarted treats both 2 and 3 as
	 * started.
	 */
	private int state = 1;

	/**
	 * Set by stop when the install id matched; the next start reports the saved duration and
	 * clears the flag.
	 */
	private boolean installUnchanged;

	private NetworkListener networkCallback = new SdkLauncherCallback(this);

	private EventListener activationListener = new ActivationListener(this);

	/**
	 * Receives device info after an app-activated event is sent; while null, ActivationListener
	 * makes no request.
	 */
	ResultCallback<DeviceInfo> listener;

	public static SdkLauncher getInstance() {
		if (instance == null) {
			instance = new SdkLauncher();
		}
		return instance;
	}

	private void sendInstallBroadcast(Context context, String appPackageName) {
		Intent intent = new Intent("com.selmetia.sdk.custom.action.STATE_CHANGE");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("package:" + appPackageName));
		intent.putExtra("com.selmetia.sdk.custom.extra.receive.action.type",
				"com.selmetia.sdk.custom.extra.install.app");
		intent.putExtra("com.selmetia.sdk.custom.extra.sender.packagename",
				context.getPackageName());
		context.sendBroadcast(intent);
	}

	private void releaseTasks(Context context) {
		EventQueue.getInstance().loadEvents();

		AdInstallManager.getInstance().purgeInstalled();
	}

	public void init(Context context) {
		NetworkMonitor.getInstance().register(context.getApplicationContext());
		NetworkMonitor.getInstance().addListener(this.networkCallback);

		DownloadController.getInstance().registerCallback();

		EventQueue.getInstance().addListener(activationListener);
	}

	public void handleTaskState(Context context, AdItem adItem) {
		EventQueue.getInstance().addEvent(
				EventFactory.createAdClickEvent(adItem));

		// Only states 0, 1 and 2 act; any other value records the click event and nothing more.
		switch (adItem.state) {
		case 0:
			// start download
			DownloadController.getInstance().startDownload(context, adItem);
			break;
		case 1:
			// start install
			if (!TextUtils.isEmpty(adItem.filePath)) {
				DeviceUtil.installApk(context, adItem.filePath);
			} else {
				this.sendInstallBroadcast(context, adItem.appPackageName);
			}
			break;
		case 2:
			// start open
			try {
				DeviceUtil.launchApp(context, adItem.appPackageName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 获取当前SDK状态
	 * 
	 * @return 当前状态
	 */
	public int getState() {
		return state;
	}

	/**
	 * 启动SDK相关功能
	 * 
	 * @param context
	 */
	public void start(Context context) {
		Logger.setEnabled(true);
		// The install id is refreshed on every call, even when start returns early because the SDK
		// is already running.
		this.installId = DeviceUtil.getInstallId(context);

		if (state != 1)

			return;
		state = 2;
		startTime = System.currentTimeMillis();

		SdkSettings.getInstance().init(context);

		ConfigRequestHandler.getInstance().fetchConfig();

		ImageLoader.getInstance().init(context,
				"com.selmetia.sdk.custom/cache");
		ImageLoader.getInstance().setDiskCacheEnabled(false);

		releaseTasks(context);

		if (installUnchanged) {
			installUnchanged = false;
			int lastDuration = 0;
			try {
				// A missing or non-numeric stored value is caught, and the launch event then
				// reports 0.
				lastDuration = Integer.valueOf(PrefsUtil.getString(context,
						"com.selmetia.sdk.custom.default",
						"_key_cld"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			EventQueue.getInstance().addEvent(
					EventFactory.createLaunchEvent(lastDuration));
		}

		state = 3;
	}

	/**
	 * 停止SDK
	 * 
	 * @param context
	 */
	public void stop(Context context) {
		ImageLoader.getInstance().release();

		NetworkMonitor.getInstance().unregister(context);

		EventQueue.getInstance().removeListener(this.activationListener);

		EventQueue.getInstance().flush();

		// The id read at start, or later updated by SdkLauncherCallback, is compared with the
		// current one to decide whether the duration is kept.
		boolean installDiff = this.installId != DeviceUtil
				.getInstallId(context);
		if (installDiff) {
			this.installUnchanged = false;
		} else {
			this.installUnchanged = true;
			// Stored as milliseconds in text: a run started at 1000 ms and stopped at 61000 ms
			// saves "60000".
			String seconds = String.valueOf(System.currentTimeMillis()
					- this.startTime);
			PrefsUtil
					.putString(
							context,
							"com.selmetia.sdk.custom.default",
							"_key_cld",
							seconds);
		}

		SdkSettings.getInstance().refreshConfig(context);
		// The next start runs again and reports this run's duration.
		state = 1;
	}

	/**
	 * 是否已经启动相关功能
	 * 
	 * @return true 表示已经启动
	 */
	public boolean isStarted() {
		return state != 1;
	}
}
