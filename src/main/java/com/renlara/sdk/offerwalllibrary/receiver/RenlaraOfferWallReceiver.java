/*
 * Handles system package broadcasts and the SDK's own state-change and clear-notice actions, using
 * the package name from the intent data. Added and replaced packages update the installed-app list
 * and finish any pending ad install, while removals only update the list. State-change intents
 * open the app or discard its ad, depending on which app sent them.
 */
package com.renlara.sdk.offerwalllibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renlara.sdk.offerwalllibrary.core.InstalledAdsStore;
import com.renlara.sdk.offerwalllibrary.core.InstalledAppManager;
import com.renlara.sdk.offerwalllibrary.core.NotificationHelper;
import com.renlara.sdk.offerwalllibrary.core.OfferWallManager;

public class RenlaraOfferWallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            String action = intent.getAction();
            // The data string has the form "package:<name>", and "package:" is 8 characters, so
            // "package:com.example.app" yields "com.example.app".
            String packageName = intent.getDataString().substring(8);

            // When the manager reports state 1 it is initialised with this context first, so the
            // calls below run against an initialised manager.
            if (OfferWallManager.getInstance().getState() == 1) {
                OfferWallManager.getInstance().init(context);
            }

            if (!TextUtils.isEmpty(packageName)) {
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    InstalledAppManager.getInstance().addApp(context, packageName);
                    InstalledAdsStore.getInstance().onInstallFinished(packageName);
                } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                    InstalledAppManager.getInstance().replaceApp(context, packageName);
                    InstalledAdsStore.getInstance().onInstallFinished(packageName);
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    InstalledAppManager.getInstance().removeApp(packageName);
                } else if ("com.renlara.sdk.offerwall.action.STATE_CHANGE".equals(action)) {
                    String extraAction = intent.getStringExtra("com.renlara.sdk.offerwall.extra.receive.action.type");
                    String senderPackage = intent.getStringExtra("com.renlara.sdk.offerwall.extra.sender.packagename");

                    // An install notice opens the app only when this app sent it.
                    if ("com.renlara.sdk.offerwall.extra.install.app".equals(extraAction)) {
                        if (context.getPackageName().equals(senderPackage)) {
                            NotificationHelper.getInstance().openApp(context, packageName);
                        }
                    } else if ("com.renlara.sdk.offerwall.extra.remove.app".equals(extraAction)) {
                        // A remove notice from any other app discards the ad here, while one that
                        // this app sent itself is ignored.
                        if (!context.getPackageName().equals(senderPackage)) {
                            InstalledAdsStore.getInstance().discardAd(packageName);
                        }
                    }
                } else if ("com.renlara.sdk.offerwall.action.CLEAR_NOTICE".equals(action)) {
                    NotificationHelper.getInstance().onDownloadCleared(context, packageName);
                }
            }
        }
    }
}
