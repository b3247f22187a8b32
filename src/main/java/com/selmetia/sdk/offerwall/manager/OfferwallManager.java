/*
 * Coordinates the SDK lifecycle. start sets up the session, request handler, image loader, stored
 * reports and pending installs, then hooks the connectivity and report listeners. stop unhooks
 * them, flushes queued reports and stores how long the session ran. showOfferwall opens the wall
 * dialog once a device id exists, and waits for the id through a refresh callback otherwise.
 */
package com.selmetia.sdk.offerwall.manager;

import android.app.Activity;
import android.content.Context;

import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.download.AdDialog;
import com.selmetia.sdk.download.DeviceUtil;
import com.selmetia.sdk.download.DownloadController;
import com.selmetia.sdk.download.ImageLoader;
import com.selmetia.sdk.download.Logger;
import com.selmetia.sdk.download.OfferwallSession;
import com.selmetia.sdk.download.PrefsUtil;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.offerwall.ResultCallback;

/**
 * Process-wide singleton that drives start/stop of the offerwall services; state goes 1 (new) to 2
 * (starting) to 3 (started), and back to 1 at stop, so the setup block runs again at the next start.
 */
public class OfferwallManager {
    private static OfferwallManager instance;
    /**
     * Set by stop() only when the install id is unchanged; it tells the next setup run to report
     * the stored duration.
     */
    private boolean canRestoreTime;
    int configVersion;
    private ResultCallback<Void> voidCallback;
    private long startTime;
    private int state = 1;
    ResultCallback<DeviceInfo> adCallback;
    /**
     * Both listeners are kept in fields so that the same instances are added at start and removed
     * at stop.
     */
    private ConnectivityListener networkListener = new ConfigChangeListener(this);

    private ReportListener reportListener = new ActivationListener(this);

    public static OfferwallManager getInstance() {
        if (instance == null) {
            instance = new OfferwallManager();
        }
        return instance;
    }

    private void startServices(Context context) {
        ReportManager.getInstance().loadReports();
        PendingInstallManager.getInstance().reload();
    }

    public void showOfferwall(Activity activity,ResultCallback<Void> callback) {
        // Without a device id, the call is parked on the session's refresh callback and runs again
        // when that succeeds; errors go straight to the caller.
        if (OfferwallSession.getInstance().hasDeviceId()) {

            // An adSwitch value of 1 opens the dialog; any other value reports AD_SWITCH_CLOSE.
            if (OfferwallSession.getInstance().getSettings().adSwitch == 1) {
                try {
                    new AdDialog(activity).show();
                } catch (Exception e) {

                }
                // onSuccess is sent with a null result whether or not show() threw.
                if (callback != null) {
                    callback.onSuccess(null);
                }

            } else {

                if (callback != null) {
                    callback.onError(ResponseCode.AD_SWITCH_CLOSE.code,
                            ResponseCode.getMessage(ResponseCode.AD_SWITCH_CLOSE));
                }
            }
        } else {
            OfferwallSession.getInstance().setRefreshCallback(true, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The client id has arrived: show now.
                    showOfferwall(activity, callback);
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        }

    }
    public void start(Context context) {

        Logger.setEnabled(false);
        // This runs before the state check, so every start, not only the first, resets the
        // baseline that stop compares against.
        configVersion = DeviceUtil.getInstallId(context);

        // Only the first start, and the first after a stop, runs this block; later calls only
        // re-register the listeners below.
        if (state == 1) {
            state = 2;
            startTime = System.currentTimeMillis();
            OfferwallSession.getInstance().init(context);
            OfferWallRequestHandler.getInstance().start();

            ImageLoader.getInstance().init(context, "com.selmetia.sdk.offerwall/cache");
            ImageLoader.getInstance().setDiskCacheEnabled(false);
            // Loads persisted reports, which schedules a resend when any exist, and reloads the
            // pending-install list.
            startServices(context);
            // Report the duration stored by the previous stop()
            if (canRestoreTime) {
                canRestoreTime = false;
                int ms = 0;
                try {
                    // A missing or non-numeric stored value leaves ms at 0. For example, "4500"
                    // reports 4500 ms, while a value past Integer.MAX_VALUE (about 24.8 days) also
                    // falls back to 0.
                    ms = Integer.valueOf(PrefsUtil.getString(context,
                            "com.selmetia.sdk.offerwall.default",
                            "_key_owld"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ReportManager.getInstance().addReport(ReportFactory.createLaunchReport(ms));
            }
            state = 3;
        }
        // These calls run on every start; both registries skip a listener that is already added.
        ConnectivityRegistry.getInstance().register(context.getApplicationContext());
        ConnectivityRegistry.getInstance().addListener(networkListener);
        DownloadController.getInstance().registerCallback();
        ReportManager.getInstance().addListener(reportListener);
    }

    /**
     * The open wall, loaded again after an activation; null once it closes.
     */
    public void setAdCallback(ResultCallback<DeviceInfo> adCallback) {
        this.adCallback = adCallback;
    }

    public ResultCallback<Void> getVoidCallback() {
        return voidCallback;
    }

    public void stop(Context context) {
        ConnectivityRegistry.getInstance().unregister(context);
        ReportManager.getInstance().removeListener(reportListener);
        ReportManager.getInstance().flush();
        // If the install id changed since start or the last configuration change, nothing is
        // stored and the next start reports no duration.
        if (configVersion != DeviceUtil.getInstallId(context)) {
            canRestoreTime = false;
        } else {
            canRestoreTime = true;

            PrefsUtil.putString(context, "com.selmetia.sdk.offerwall.default", "_key_owld",
                    String.valueOf(System.currentTimeMillis() - startTime));
            OfferwallSession.getInstance().setRefreshCallback(false,null);
        }
        OfferwallSession.getInstance().checkKeyExpiry(context);
        // The next start runs the setup block again and reports the stored duration.
        state = 1;
    }

    /**
     * Returns 1 before any start and after stop, and 3 once setup completes; it stays at 2 if the
     * setup block throws.
     */
    public int getState() {
        return state;
    }
}
