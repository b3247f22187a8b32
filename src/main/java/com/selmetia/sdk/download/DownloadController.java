/*
 * Coordinates ad app downloads from start to install. A lazily created singleton configures the
 * shared DownloadManager and registers an AdDownloadListener, which calls back into
 * onDownloadFinished. That method emits a completion event, installs the APK right away or only
 * records it, and posts a notification whose tap broadcasts an install request. launchApp installs
 * a recorded download if one exists, otherwise opens an installed app, and registerCallback hooks
 * network changes so paused downloads resume.
 */
package com.selmetia.sdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.receiver.SelmetiaCustomStateReceiver;

import java.io.File;

public class DownloadController {
	private NetworkListener networkListener = new ManagerCallback(this);

	private AdDownloadListener taskListener;

	private static DownloadController instance;

	/**
	 * Runs on the first getInstance call and reads the context from SdkSettings, so SdkSettings
	 * must hold a context by then.
	 */
	private DownloadController() {
		taskListener = new AdDownloadListener();
		DownloadManager downloadManager = DownloadManager.getInstance();
		downloadManager.maxConcurrent = 500;
		// AdDownloadListener.onStart re-enables progress notifications for each URL it tracks.
		downloadManager.setNotifyEnabled(false);
		downloadManager.setSubDir("download/"
				+ SdkSettings.getInstance().getContext().getPackageName());

		downloadManager.addListener(taskListener);
	}

	/**
	 * Synchronized so concurrent first calls still create a single instance.
	 */
	public static synchronized DownloadController getInstance() {
		if (instance == null) {
			instance = new DownloadController();
		}
		return instance;
	}

	protected void resumeDownloads() {
		taskListener.resumeTasks(SdkSettings.getInstance().getContext());
	}

	/**
	 * A null or empty path counts as missing without touching the file system.
	 */
	private boolean fileExists(AdItem adItem) {
		if (TextUtils.isEmpty(adItem.filePath)) {
			return false;
		}

		File file = new File(adItem.filePath);
		return file.exists();
	}

	private PendingIntent createInstallIntent(Context context,
			String packageName) {
		// 安装应用程序使用自定义的安装
		Intent launchIntent = new Intent("com.selmetia.sdk.custom.action.STATE_CHANGE");
		launchIntent.setData(Uri.parse("package:" + packageName));
		launchIntent.putExtra("com.selmetia.sdk.custom.extra.receive.action.type",
				"com.selmetia.sdk.custom.extra.install.app");
		launchIntent.putExtra("com.selmetia.sdk.custom.extra.sender.packagename",
				context.getPackageName());

		// The request code is 0 for every package, so these PendingIntents are told apart by the
		// package data URI.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				launchIntent, 1);
		return pendingIntent;
	}

	private void showDownloadCompleteNotification(Context context, AdItem adItem) {
		// The notification id is the package name's hash code, so there is nothing to post without
		// a package name.
		if (adItem == null || adItem.appPackageName == null) {
			return;
		}
		try {
			String appName = adItem.appName;
			String content = appName + "下载完成！";

			@SuppressWarnings("deprecation")
			Notification notification = new Notification();
			notification.icon = android.R.drawable.stat_sys_download_done;
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.tickerText = content;
			notification.setLatestEventInfo(context, appName, "下载完成，点击即可安装！",
					createInstallIntent(context, adItem.appPackageName));

			Bitmap bitmap = ImageLoader.getInstance().loadBitmap(
					adItem.appIconUrl, false);
			if (bitmap != null) {
				notification.contentView.setImageViewBitmap(android.R.id.icon,
						bitmap);
			}

			// Dismissing the notice broadcasts a clear-notice action to
			// SelmetiaCustomStateReceiver for this package.
			notification.deleteIntent = createDeleteIntent(context,
					adItem.appPackageName);

			final NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancelling and then notifying with the same hash-code id clears this package's
			// earlier notice before posting the new one.
			nm.cancel(adItem.appPackageName.hashCode());
			nm.notify(adItem.appPackageName.hashCode(), notification);
		} catch (Exception e) {
			Log.w("notify:", "warn:", e);
		}
	}

	private PendingIntent createDeleteIntent(Context context,
			String packageName) {
		Intent deleteIntent = new Intent(context, SelmetiaCustomStateReceiver.class);
		deleteIntent.setAction("com.selmetia.sdk.custom.action.CLEAR_NOTICE");
		deleteIntent.setData(Uri.parse("package:" + packageName));

		PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context,
				0, deleteIntent, 1);

		return deletePendingIntent;
	}

	/**
	 * Unlike the completion notice, this sets no sound, auto-cancel or delete intent and does not
	 * cancel first; exceptions are only logged.
	 */
	private void showReadyNotification(Context context, AdItem adItem) {
		try {
			String appName = adItem.appName;
			String content = "[" + appName + "]" + "已经准备好了。";

			@SuppressWarnings("deprecation")
			Notification notification = new Notification();
			notification.icon = android.R.drawable.stat_sys_download_done;
			notification.tickerText = content;
			notification.setLatestEventInfo(context, appName,
					"下载多辛苦，不装好可惜!",
					createInstallIntent(context, adItem.appPackageName));

			Bitmap bitmap = ImageLoader.getInstance().loadBitmap(
					adItem.appIconUrl, false);
			if (bitmap != null) {
				notification.contentView.setImageViewBitmap(android.R.id.icon,
						bitmap);
			}

			final NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(adItem.appPackageName.hashCode(), notification);
		} catch (Exception e) {
			Log.w("notify:", "warn:", e);
		}
	}

	private void installDownloadedApp(Context context, AdItem adItem) {
		// With the file present it emits an install-open event, starts the installer, records the
		// item and broadcasts a remove-app state change; otherwise it toasts and drops the
		// package's record.
		if (fileExists(adItem)) {
			// 安装下载的文件
			EventQueue.getInstance().addEvent(
					EventFactory.createInstallOpenEvent(adItem));

			DeviceUtil.installApk(context, adItem.filePath);

			// 加入已经下载的文件列表
			AdInstallManager.getInstance().addRecord(adItem);

			// 广播移除应用的状态变化
			Intent intent = new Intent("com.selmetia.sdk.custom.action.STATE_CHANGE");
			intent.setData(Uri.parse("package:" + adItem.appPackageName));
			intent.putExtra("com.selmetia.sdk.custom.extra.receive.action.type",
					"com.selmetia.sdk.custom.extra.remove.app");
			intent.putExtra("com.selmetia.sdk.custom.extra.sender.packagename",
					context.getPackageName());
			context.sendBroadcast(intent);
		} else {
			// 安装文件不存在，则给出提示。
			Toast.makeText(context, "找不到本地安装文件，请重新下载吧", Toast.LENGTH_SHORT).show();
			// 从列表中移除
			AdInstallManager.getInstance().onPackageRemoved(
					adItem.appPackageName);
		}
	}

	public void startDownload(Context context, AdItem adItem) {
		taskListener.startTask(context, adItem);
	}

	public void launchApp(Context context, String packageName) {
		// 判断是否已经下载此应用
		AdItem installApp = AdInstallManager.getInstance().findRecord(
				packageName);
		// A recorded download wins: its APK is installed even if the package is already on the
		// device.
		if (installApp != null) {
			// 安装已下载的应用程序
			installDownloadedApp(context, installApp);
		} else {
			InstalledApp systemapp = InstalledAppManager
					.getInstance().findByPackage(context, packageName);
			if (systemapp != null) {
				try {
					DeviceUtil.launchApp(context, packageName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(context, "找不到已安装的应用程序。", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	public void registerCallback() {
		NetworkMonitor.getInstance().addListener(networkListener);
	}

	/**
	 * Reached from AdDownloadListener when a tracked URL finishes; autoInstall equal to 1 installs
	 * at once, any other value only records, and the completion notice follows in both cases.
	 */
	void onDownloadFinished(Context context, AdItem adItem) {
		if (adItem == null) {
			return;
		}

		// 下载完毕，发出事件
		EventQueue.getInstance().addEvent(
				EventFactory.createDownloadCompletedEvent(adItem));

		// 判断是否支持自动安装
		if (adItem.autoInstall == 1) {
			installDownloadedApp(context, adItem);
		} else {
			// 仅加入记录
			AdInstallManager.getInstance().addRecord(adItem);
		}

		// 通知用户，程序已经下载完成
		showDownloadCompleteNotification(context, adItem);
	}

	public void notifyAppReady(Context context, String packageName) {
		// 检查是否需要通知
		AdItem adItem = AdInstallManager.getInstance()
				.findRecord(packageName);
		// Packages without a download record are silently ignored.
		if (adItem != null) {
			showReadyNotification(context, adItem);
		}
	}
}
