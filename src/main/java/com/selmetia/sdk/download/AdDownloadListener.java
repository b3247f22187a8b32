/*
 * Tracks ad downloads keyed by download URL and reacts to download-manager callbacks for them.
 * startTask registers an item and starts its download, and resumeTasks restarts every tracked
 * download. Callbacks look the item up by URL to show toasts, record the saved file path, set the
 * notification icon or hand the finished item to the download controller. Entries leave the map on
 * completion, task-added, file creation, file deletion or a non-network error.
 */
package com.selmetia.sdk.download;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.selmetia.sdk.custom.AdItem;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class AdDownloadListener implements DownloadListener {

	/**
	 * A URL present here marks a download as in progress and blocks a second start for that URL.
	 */
	private Map<String, AdItem> tasks = new ConcurrentHashMap<String, AdItem>();

	void resumeTasks(final Context context) {
		if (!tasks.isEmpty()) {
			Collection<AdItem> taskList = tasks.values();

			for (AdItem adItem : taskList) {
				DownloadManager.getInstance().download(context,
						adItem.appDownloadUrl, adItem.appName, false, true,
						false);
			}
			Toast.makeText(context, "下载任务恢复。", Toast.LENGTH_LONG).show();
		}
	}

	void startTask(Context context, AdItem adItem) {
		if (adItem == null || TextUtils.isEmpty(adItem.appDownloadUrl)) {
			return;
		}

		// A repeat request for a tracked URL only shows a toast and emits no second start event.
		if (!tasks.containsKey(adItem.appDownloadUrl)) {
			tasks.put(adItem.appDownloadUrl, adItem);

			// 开始任务
			DownloadManager.getInstance().download(context,
					adItem.appDownloadUrl, adItem.getFileName(), false, true,
					false);

			// 下载开始，发出事件
			EventQueue.getInstance().addEvent(
					EventFactory.createDownloadStartEvent(adItem));
		} else {
			Toast.makeText(context, "下载任务进行中。", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAllFinished() {
	}

	@Override
	public void onResume(Context context, String url,
			String fileAbsolutePath) {
		AdItem adItem = tasks.get(url);
		if (adItem != null) {
			Toast.makeText(context,
					"[ " + adItem.appName + " ]" + "开始下载，可到通知栏查看。",
					Toast.LENGTH_SHORT).show();
			adItem.filePath = fileAbsolutePath;
		}
	}

	@Override
	public void onStatusChanged(final Context context, final String url,
			final int progress) {
	}

	@Override
	public void onProgress(final Context context, String url,
			String fileAbsolutePath, float downloaded, long kbytesReceived,
			long kbytesTotal, float speed, long remain) {

	}

	@Override
	public void onStart(final Context context, final String url) {
		AdItem adItem = tasks.get(url);
		if (adItem != null) {
			// Progress notifications are turned on only for URLs tracked here, because
			// DownloadController disables them globally.
			DownloadManager.getInstance().setNotifyProgress(url, true);
			Toast.makeText(context,
					"[ " + adItem.appName + " ]" + "下载进行中，可到通知栏查看。",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onComplete(final Context context, final String url,
			String filename, final String fileAbsolutePath) {
		AdItem adItem = tasks.get(url);
		if (adItem != null) {
			// Removed before the hand-off, so a repeated completion callback for this URL finds no
			// item and does nothing.
			tasks.remove(url);

			adItem.filePath = fileAbsolutePath;

			DownloadController.getInstance().onDownloadFinished(context, adItem);
		}
	}

	@Override
	public void onTaskAdded(final Context context, final String url,
			String fileAbsolutePath) {
		// Handled exactly like onComplete: the item is untracked and passed to onDownloadFinished
		// with its file path.
		AdItem adItem = tasks.get(url);
		if (adItem != null) {
			tasks.remove(url);

			adItem.filePath = fileAbsolutePath;

			DownloadController.getInstance().onDownloadFinished(context, adItem);
		}
	}

	@Override
	public void onFileCreated(final Context context, final String url,
			long kbytesTotal, String fileAbsolutePath) {
		// Drops tracking with no other handling, so later callbacks for this URL find no item.
		tasks.remove(url);
	}

	@Override
	public void onError(Context context, String url, int id, String message) {
		AdItem adItem = tasks.get(url);
		if (adItem != null) {
			// A network drop keeps the item tracked so resumeTasks can restart it when
			// ManagerCallback sees the network return; any other error shows its message and stops
			// tracking.
			if (DownloadError.NETWORK_DISCONNECTED.code == id) {
				Toast.makeText(context,
						"网络异常，请检查网络连接，下载任务暂停。",
						Toast.LENGTH_LONG).show();
				return;
			}

			Toast.makeText(context, DownloadError.fromCode(id).message, Toast.LENGTH_LONG)
					.show();

			tasks.remove(url);
		}
	}

	@Override
	public void updateNotification(Context context,
			String fileAbsolutePath, String url, Notification notification) {

	}

	@Override
	public void onPauseTask(String url) {

	}

	@Override
	public void onTaskStateChange(String url, boolean isManual) {

	}

	@Override
	public void showNotification(Context context, String url,
			Notification notification) {
		AdItem adItem = tasks.get(url);
		if (adItem != null) {
			Bitmap icon = adItem.iconBitmap;
			if (icon != null) {
				// Swaps the notification's default icon for the ad's bitmap when one has been
				// loaded.
				notification.contentView.setImageViewBitmap(android.R.id.icon,
						icon);
			}
		}
	}

	@Override
	public void onPathReady(Context context, String url,
			String fileAbsolutePath) {
	}

	@Override
	public void onFileDeleted(Context context, String url,
			String fileAbsolutePath) {
		tasks.remove(url);

	}
}
