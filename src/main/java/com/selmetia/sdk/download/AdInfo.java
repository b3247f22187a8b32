/*
 * Holds one ad returned by the server. The @JsonKey fields map response keys, while the
 * unannotated fields carry client-side state such as bitmaps, download progress and the file path.
 * Two instances are equal when their taskId strings match, and the type travels between components
 * as a Parcelable rebuilt by CREATOR. writeToParcel emits only the server fields, the file path,
 * autoInstall and the ad image bytes, so download progress and bitmaps are not carried across.
 */
package com.selmetia.sdk.download;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 查询广告请求的响应数据.
 *
 */
public class AdInfo extends BaseResponse implements Parcelable {
	/**
	 * Reads the output of writeToParcel, so it must consume values in exactly the order they are
	 * written.
	 */
	public static final Parcelable.Creator<AdInfo> CREATOR = new AdInfoParcelCreator();
	/** 图标位图 */
	public Bitmap iconBitmap;

	/** 封装广告图片内容的位图 */
	public Bitmap adBitmap;
	/**
	 * Raw ad image bytes and their length. The length is always parceled, but the bytes only when
	 * present.
	 */
	byte[] adBitMapBytes;
	int adBitMapSize;

	/** 下载状态 */
	public int state;
	/** 下载进度 */
	public float percentage;
	/** 下载速度 */
	public float speed;
	/** 下载错误信息 */
	public String errorMessage;
	/** 剩余时间 */
	public long remainTime;
	/** 文件路径 */
	public String filePath;
	/** 是否处于编辑状态 */
	public boolean isEditing;

	/** 文件总大小 */
	public long totalSize;
	/** 展示时长 */
	public long displayDuration;
	public long completedCount;

	/** 广告展示时长 */
	@JsonKey(name="effective_show_time")
	public Integer effectiveAdDuration = 30;

	/** 广告类型 */
	@JsonKey(name="ad_type")
	public String adType;
	/** 计费方式 */
	@JsonKey(name="ad_billing_mode")
	public Integer adBillingMode = 0;
	/** 广告动作选项 */
	@JsonKey(name="action_type")
	public Integer actionType = 1;
	/** 广告标题 */
	@JsonKey(name="ad_title")
	public String adTitle;
	/** 广告文案 */
	@JsonKey(name="ad_words")
	public String adWords;
	/** 广告图片链接 */
	@JsonKey(name="pic_url")
	public String pictureUrl;
	/** 方形广告图片链接 */
	@JsonKey(name="pic_url_square")
	public String pictureUrlSquare;
	/** 广告令牌 */
	@JsonKey(name="ad_token")
	public String adToken;
	/** 用户点击后跳转链接 */
	@JsonKey(name="target_url")
	public String targetUrl;
	/** 广告ID */
	@JsonKey(name="task_id")
	public String taskId;
	/** App名字 */
	@JsonKey(name="app_name")
	public String appName;
	/** App包名 */
	@JsonKey(name="app_package_name")
	public String appPackageName;
	/** App开发商 */
	@JsonKey(name="app_developer")
	public String appDeveloper;
	/** App ID */
	@JsonKey(name="app_id")
	public String appId;
	/** App版本号 */
	@JsonKey(name="app_version")
	public String appVersion;
	/** App大小 */
	@JsonKey(name="app_size")
	public String appSize;
	/** App描述 */
	@JsonKey(name="app_description")
	public String appDescription;
	/** App下载链接 */
	@JsonKey(name="app_download_url")
	public String appDownloadUrl;
	/** App图标链接 */
	@JsonKey(name="app_icon_url")
	public String appIconUrl;
	/** 是否自动安装 */
	public int autoInstall = 1;

	/**
	 * Builds an APK file name from the first available of app name or package name, each suffixed
	 * with an underscore and the version, and otherwise falls back to the download URL's hash
	 * code. For example, appName "My App" with appVersion "1.3" gives "MyApp_1.3.apk". With no
	 * name or package, a URL hashing to -42 gives "-42.apk".
	 */
	public String getFileName() {
		String appName = "";
		if (!TextUtils.isEmpty(this.appName)) {
			appName += (this.appName + "_" + appVersion);
		} else if (!TextUtils.isEmpty(appPackageName)){
			appName += (appPackageName + "_" + appVersion);
		} else {
			appName += appDownloadUrl.hashCode();
		}

		// Spaces and both kinds of slash are stripped, so the name cannot form a path or contain
		// blanks.
		appName = appName.replace(" ", "").replace("/", "").replace("\\", "") + ".apk";

		return appName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		boolean ret = false;

		if (o != null && o instanceof AdInfo) {
			AdInfo t = (AdInfo)o;
			// TextUtils.equals treats two null taskIds as equal.
			ret = TextUtils.equals(this.taskId, t.taskId);
		}

		return ret;
	}

	@Override
	public int hashCode() {
		// With a taskId, instances that are equal hash alike. Without one, the superclass hash is
		// used.
		return TextUtils.isEmpty(taskId) ? super.hashCode() : taskId.hashCode();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order defines the parcel layout, so adding or reordering a field here needs
		// the same change on the reading side.
		dest.writeString(filePath);
		dest.writeString(taskId);
		dest.writeString(adToken);
		dest.writeInt(effectiveAdDuration);
		dest.writeString(adType);
		dest.writeInt(adBillingMode);
		dest.writeInt(actionType);
		dest.writeString(adTitle);
		dest.writeString(adWords);
		dest.writeString(targetUrl);
		dest.writeString(pictureUrl);
		dest.writeString(pictureUrlSquare);
		dest.writeString(appId);
		dest.writeString(appName);
		dest.writeString(appPackageName);
		dest.writeString(appDescription);
		dest.writeString(appSize);
		dest.writeString(appVersion);
		dest.writeString(appDownloadUrl);
		dest.writeString(appIconUrl);
		dest.writeString(appDeveloper);
		dest.writeInt(autoInstall);
		dest.writeInt(adBitMapSize);
		if (adBitMapBytes != null) {
			dest.writeByteArray(adBitMapBytes);
		}
	}
}
