package com.selmetia.sdk.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an AdInfo in the order AdInfo.writeToParcel wrote it.
 */
class AdInfoParcelCreator implements Parcelable.Creator<AdInfo> {

    @Override
    public AdInfo createFromParcel(Parcel in) {
        // The read order must match AdInfo.writeToParcel exactly; changing one side alone shifts
        // every later field.
        AdInfo ad = new AdInfo();
        ad.filePath = in.readString();
        ad.taskId = in.readString();
        ad.adToken = in.readString();
        ad.effectiveAdDuration = in.readInt();
        ad.adType = in.readString();
        ad.adBillingMode = in.readInt();
        ad.actionType = in.readInt();
        ad.adTitle = in.readString();
        ad.adWords = in.readString();
        ad.targetUrl = in.readString();
        ad.pictureUrl = in.readString();
        ad.pictureUrlSquare = in.readString();
        ad.appId = in.readString();
        ad.appName = in.readString();
        ad.appPackageName = in.readString();
        ad.appDescription = in.readString();
        ad.appSize = in.readString();
        ad.appVersion = in.readString();
        ad.appDownloadUrl = in.readString();
        ad.appIconUrl = in.readString();
        ad.appDeveloper = in.readString();
        ad.autoInstall = in.readInt();
        // The byte array is present only when the size is above zero; otherwise adBitMapBytes
        // stays unset.
        ad.adBitMapSize = in.readInt();
        if (ad.adBitMapSize > 0) {
            ad.adBitMapBytes = in.createByteArray();
        }
        return ad;
    }

    @Override
    public AdInfo[] newArray(int size) {
        return new AdInfo[size];
    }
}
