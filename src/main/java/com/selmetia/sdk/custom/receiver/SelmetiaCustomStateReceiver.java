package com.selmetia.sdk.custom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmetia.sdk.download.AdInstallManager;
import com.selmetia.sdk.download.DownloadController;
import com.selmetia.sdk.download.InstalledAppManager;
import com.selmetia.sdk.download.PendingInstallManager;
import com.selmetia.sdk.smartbanner.core.InstallTracker;

/**
 * 应用安装/卸载，以及SDK自身的安装、清除通知广播
 */
public class SelmetiaCustomStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Package broadcasts carry "package:<name>", so the scheme-specific part is the name; it
        // is null when the intent has no data.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        // A replaced package counts as installed, so an update also completes the pending installs
        // for that name.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            InstalledAppManager.getInstance().addPackage(context, packageName);
            AdInstallManager.getInstance().onPackageInstalled(packageName);
            PendingInstallManager.getInstance().onInstalled(packageName);
            com.selmetia.sdk.offerwall.manager.PendingInstallManager.getInstance().completeInstall(packageName);
            InstallTracker.getInstance().onAppInstalled(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // Removal clears the same five records that an install fills, in the same order.
            InstalledAppManager.getInstance().removeByPackage(packageName);
            AdInstallManager.getInstance().onPackageRemoved(packageName);
            PendingInstallManager.getInstance().removePendingByPackage(packageName);
            com.selmetia.sdk.offerwall.manager.PendingInstallManager.getInstance().cancelAd(packageName);
            InstallTracker.getInstance().removePending(packageName);
        } else if ("com.selmetia.sdk.custom.action.STATE_CHANGE".equals(action)) {
            // The type extra tells a request to open the app apart from a state notice; for an
            // open request the package comes from the intent data.
            if ("com.selmetia.sdk.custom.extra.install.app".equals(
                    intent.getStringExtra("com.selmetia.sdk.custom.extra.receive.action.type"))) {
                DownloadController.getInstance().launchApp(context, packageName);
            } else if (!context.getPackageName().equals(
                    intent.getStringExtra("com.selmetia.sdk.custom.extra.sender.packagename"))) {
                // Another app is installing this one: its download record here is no longer needed.
                AdInstallManager.getInstance().onPackageRemoved(packageName);
            }
        } else if ("com.selmetia.sdk.custom.action.CLEAR_NOTICE".equals(action)) {
            // The download notice was swiped away: remind that the app is ready to install.
            DownloadController.getInstance().notifyAppReady(context, packageName);
        }
    }
}
