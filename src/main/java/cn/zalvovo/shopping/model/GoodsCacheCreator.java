/*
 * Rebuilds GoodsCache objects from a Parcel and makes typed arrays for Parcelable.
 * createFromParcel delegates to parseFromParcel, which reads each value in the order
 * GoodsCache.writeToParcel writes it: a presence int before each inherited ad field, then the
 * remaining fields with no flags. The Parcel holds no field names. One extra, missing or reordered
 * read therefore shifts every later value, which can yield wrong data or a failed cast.
 */
package cn.zalvovo.shopping.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsCacheCreator implements Parcelable.Creator<GoodsCache> {
    
    @Override
    public GoodsCache createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public GoodsCache[] newArray(int size) {
        // Returns an array of the requested size whose elements are all null.
        return newGoodsCacheArray(size);
    }
    
    public GoodsCache parseFromParcel(Parcel in) {
        // Starts from a fresh instance; an ad field is read only when its flag says it was written.
        GoodsCache goodsCache = new GoodsCache();
        // A zero flag means the writer skipped the value, so nothing is read; e.g. an empty
        // filePath wrote only 0, and the next int read is taskId's flag.
        if (in.readInt() != 0) {
            goodsCache.filePath = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.taskId = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.adToken = in.readString();
        }
        if (in.readInt() != 0) {
            // Reached only when the writer found a non-null value; the int is boxed into the
            // Integer field.
            goodsCache.effectiveAdDuration = in.readInt();
        }
        if (in.readInt() != 0) {
            goodsCache.adType = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.adBillingMode = in.readInt();
        }
        if (in.readInt() != 0) {
            goodsCache.actionType = in.readInt();
        }
        if (in.readInt() != 0) {
            goodsCache.adTitle = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.adWords = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.targetUrl = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.pictureUrl = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.pictureUrlSquare = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appId = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appName = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appPackageName = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appDescription = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appSize = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appVersion = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appDownloadUrl = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appIconUrl = in.readString();
        }
        if (in.readInt() != 0) {
            goodsCache.appDeveloper = in.readString();
        }
        // autoInstall is always read, matching the unconditional write after the ad fields in
        // writeToParcel.
        goodsCache.autoInstall = in.readInt();
        // A null class loader suffices for boxed Integer and Float values; each cast assumes its
        // slot holds what writeToParcel wrote there.
        goodsCache.pid = (Integer) in.readValue(null);
        goodsCache.id = (Integer) in.readValue(null);
        // Any non-zero int becomes true, matching the 1 or 0 written.
        goodsCache.isCollected = in.readInt() != 0;
        goodsCache.currentPrice = (Float) in.readValue(null);
        goodsCache.originalPrice = (Float) in.readValue(null);
        // readString returns null where null was written, so these strings round-trip without
        // flags.
        goodsCache.discount = in.readString();
        goodsCache.salesVolume = (Integer) in.readValue(null);
        goodsCache.width = (Integer) in.readValue(null);
        goodsCache.height = (Integer) in.readValue(null);
        goodsCache.isShippingFree = (Integer) in.readValue(null);
        goodsCache.description = in.readString();
        goodsCache.name = in.readString();
        goodsCache.picUrl = in.readString();
        goodsCache.detailUrl = in.readString();
        goodsCache.readAmount = in.readInt();
        goodsCache.commentAmount = in.readInt();
        goodsCache.goodAmount = in.readInt();
        goodsCache.negativeAmount = in.readInt();
        goodsCache.strategyDate = in.readString();
        goodsCache.sign = in.readString();
        goodsCache.strategyTitle = in.readString();
        goodsCache.strategySummary = in.readString();
        goodsCache.strategyIcon = in.readString();
        goodsCache.strategyUrl = in.readString();
        // type was written last, so this read leaves the parcel just past this object.
        goodsCache.type = in.readInt();
        return goodsCache;
    }

    public GoodsCache[] newGoodsCacheArray(int size) {
        return new GoodsCache[size];
    }

}
