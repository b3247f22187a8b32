package cn.zalvovo.shopping.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Builds GoodsCache instances for the Parcelable mechanism.
 */
final class GoodsCacheCreator implements Parcelable.Creator<GoodsCache> {
    
    @Override
    public GoodsCache createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public GoodsCache[] newArray(int size) {
        return newGoodsCacheArray(size);
    }
    
    public GoodsCache parseFromParcel(Parcel in) {
        // Starts from a fresh instance, so every field not assigned below keeps its default.
        GoodsCache goodsCache = new GoodsCache();
        if (!TextUtils.isEmpty(goodsCache.filePath)) {
            goodsCache.filePath = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.taskId)) {
            goodsCache.taskId = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.adToken)) {
            goodsCache.adToken = in.readString();
        }
        if (goodsCache.effectiveAdDuration != null) {
            goodsCache.effectiveAdDuration = in.readInt();
        }
        if (!TextUtils.isEmpty(goodsCache.adType)) {
            goodsCache.adType = in.readString();
        }
        if (goodsCache.adBillingMode != null) {
            goodsCache.adBillingMode = in.readInt();
        }
        if (goodsCache.actionType != null) {
            goodsCache.actionType = in.readInt();
        }
        if (!TextUtils.isEmpty(goodsCache.adTitle)) {
            goodsCache.adTitle = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.adWords)) {
            goodsCache.adWords = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.targetUrl)) {
            goodsCache.targetUrl = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.pictureUrl)) {
            goodsCache.pictureUrl = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.pictureUrlSquare)) {
            goodsCache.pictureUrlSquare = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appId)) {
            goodsCache.appId = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appName)) {
            goodsCache.appName = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appPackageName)) {
            goodsCache.appPackageName = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appDescription)) {
            goodsCache.appDescription = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appSize)) {
            goodsCache.appSize = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appVersion)) {
            goodsCache.appVersion = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appDownloadUrl)) {
            goodsCache.appDownloadUrl = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appIconUrl)) {
            goodsCache.appIconUrl = in.readString();
        }
        if (!TextUtils.isEmpty(goodsCache.appDeveloper)) {
            goodsCache.appDeveloper = in.readString();
        }
        // autoInstall is always read, matching the unconditional write at the end of
        // writeToParcel.
        goodsCache.autoInstall = in.readInt();
        return goodsCache;
    }

    /**
     * Returns an array of nulls of the given size, as Parcelable.Creator requires.
     */
    public GoodsCache[] newGoodsCacheArray(int size) {
        return new GoodsCache[size];
    }

}
