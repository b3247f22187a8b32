package com.selmetia.sdk.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.download.AdInfo;
import com.selmetia.sdk.download.AdManager;
import com.selmetia.sdk.download.AdListResponse;
import com.selmetia.sdk.download.AdStatus;
import com.selmetia.sdk.download.EventBuilder;
import com.selmetia.sdk.download.EventQueue;
import com.selmetia.sdk.download.ImageLoader;
import com.selmetia.sdk.download.PageRequestTask;
import com.selmetia.sdk.download.RequestPacket;
import com.selmetia.sdk.download.Response;
import com.selmetia.sdk.download.ResponseCode;
import com.selmetia.sdk.download.ResponseHandler;
import com.selmetia.sdk.popup.ui.PopupActivity;

import java.util.LinkedList;

/**
 * 插屏广告：preload 预先取得广告及图片，show 打开插屏页，插屏依次取用预取的广告
 */
public class PopupAdManager {
    private static PopupAdManager instance;
    /**
     * Preloaded ads in arrival order, handed out first in, first out by takeAd. show needs at
     * least one.
     */
    private final LinkedList<AdInfo> ads = new LinkedList<AdInfo>();
    private PopupConfig popupConfig;

    public static synchronized PopupAdManager getInstance() {
        if (instance == null) {
            instance = new PopupAdManager();
        }
        return instance;
    }

    public static void preload(final Callback<Void> callback) {
        PageRequestTask request = new PageRequestTask(0, 3);
        request.setCallback(new ResponseHandler<AdListResponse>() {
            @Override
            public void prepareRequest(RequestPacket packet) {
                EventQueue.getInstance().addEvent(EventBuilder.adRequestStart());
            }

            @Override
            public Object parseResponse(AdListResponse data, Response response) {
                // Runs before onSuccess, so each ad's images are loaded before it is queued.
                if (data != null && data.list != null) {
                    // reported and filtered as the popup's own loads do (PopupAdLoadCallback)
                    for (AdItem ad : data.list) {
                        EventQueue.getInstance().addEvent(EventBuilder.adFetched(ad));
                        AdManager.getInstance().addFilterEntry(ad.taskId, false);
                        ad.iconBitmap = ImageLoader.getInstance().loadBitmap(ad.appIconUrl, true);
                        ad.adBitmap = ImageLoader.getInstance().loadBitmap(ad.pictureUrlSquare, true);
                        if (ad.adBitmap != null)
                            EventQueue.getInstance().addEvent(EventBuilder.adResDownloaded(ad));
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(AdListResponse data, Response response, Object result) {
                if (data == null || data.list == null || data.list.isEmpty()) {
                    callback.onError(AdStatus.NO_AD_DATA.code, AdStatus.NO_AD_DATA.message);
                    return;
                }
                // Appended to ads left from earlier preloads. Ads whose picture failed to load are
                // queued too.
                getInstance().ads.addAll(data.list);
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(AdListResponse data, Response response, ResponseCode code) {
                callback.onError(code.code, ResponseCode.getMessage(code));
            }
        });
        request.execute();
    }

    public static void show(Context context, Callback<Void> callback) {
        // Refuses to open the popup when no ad is preloaded.
        if (getInstance().ads.isEmpty()) {
            callback.onError(AdStatus.UNPREPARED.code, AdStatus.UNPREPARED.message);
            return;
        }
        Intent intent = new Intent(context, PopupActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Success means the activity was started, not that an ad was shown.
        callback.onSuccess(null);
    }

    /** The next preloaded ad, or null. */
    public AdInfo takeAd() {
        // poll gives null on an empty queue instead of throwing.
        return ads.poll();
    }

    public PopupConfig getPopupConfig() {
        return popupConfig;
    }
}
