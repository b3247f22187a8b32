/*
 * Turns an ad list response into results for the caller's ResultCallback. parseResponse loads each
 * ad's icon and picture bitmaps, queues a resource-downloaded event when the picture loads, and
 * sets each ad's state from the install records and the installed-app list. onStart, onFailure,
 * onSuccess and onComplete forward to the callback when one is present. All of parseResponse's
 * work changes the AdItem objects in response.list. If it runs on the same response before
 * onSuccess, the list handed to the callback already carries those bitmaps and states.
 */
package com.selmetia.sdk.download;

import android.content.Context;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.AdState;
import com.selmetia.sdk.custom.ResultCallback;

import java.util.List;

class AdListCallback extends ResponseHandler<AdListResponse> {
    public ResultCallback<List<AdItem>> callback;
    private Context context;
    AdListCallback(Context context, ResultCallback<List<AdItem>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object parseResponse(AdListResponse response, Response r) {
        // A missing or empty list skips all loading. onSuccess reports that case on its own as
        // NO_AD_DATA.
        if ((response == null) || (response.list == null) || (response.list.isEmpty())) {
            return null;
        }
        boolean isInstalled;
        boolean isOpened;
        for (AdItem adItem : response.list) {
            //下载广告资源图标
            adItem.iconBitmap = ImageLoader.getInstance().loadBitmap(adItem.appIconUrl, true);
            //下载广告资源图片
            adItem.adBitmap = ImageLoader.getInstance().loadBitmap(adItem.pictureUrl, true);
            //上报获取到广告资源图片事件
            if (adItem.adBitmap != null) {
                EventQueue.getInstance().addEvent(EventFactory.createResourceDownloadedEvent(adItem));
            }
            //对于已安装的App，设置为打开状态
            isInstalled = AdInstallManager.getInstance().findRecord(adItem.appPackageName) != null;
            // findByPackage scans the device's installed apps on first use, so the first ad can
            // take longer than the rest.
            isOpened = InstalledAppManager.getInstance().findByPackage(context, adItem.appPackageName) != null;
            // An AdInstallManager record wins, giving INSTALL even when the package is also on the
            // device. A package found only among installed apps gets OPEN, and anything else gets
            // DOWNLOAD.
            adItem.state = isInstalled ?
                    AdState.INSTALL.value :
                    isOpened ?
                    AdState.OPEN.value :
                    AdState.DOWNLOAD.value;
        }
        // Returns null in every case, because the results live in the changed items.
        return null;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onFailure(AdListResponse response, Response r, ResponseCode resultCode) {
        if (callback != null) {
            callback.onError(resultCode.code, ResponseCode.getMessage(resultCode));
        }
    }

    @Override
    public void onSuccess(AdListResponse response, Response r, Object context) {
        if (callback != null) {
            // An empty result becomes an error, so onSuccess never receives an empty list.
            if ((response == null) || (response.list == null) || response.list.isEmpty()) {
                callback.onError(AdStatus.NO_AD_DATA.code, AdStatus.NO_AD_DATA.message);
                return;
            }
            callback.onSuccess(response.list);

            //上报获取到广告事件
            for (AdItem adItem : response.list) {
                // Fetch events are queued only after the callback has the list, and only when a
                // callback exists.
                EventQueue.getInstance().addEvent(EventFactory.createAdFetchedEvent(adItem));
            }
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
