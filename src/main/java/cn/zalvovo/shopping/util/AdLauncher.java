/*
 * Merges SDK custom ads into a goods list and starts popup, banner and offerwall ads. loadAdList
 * parses insert positions from AdSlots.feeds and passes them, with the list and listener, to
 * AdListCallback, which converts each returned AdItem through toAdItem and inserts it. When no ads
 * are wanted, the listener gets the unchanged list through onSuccess, then onFinish. showAds reads
 * a response's "ad" object and starts each ad kind whose count is exactly 1.
 */
package cn.zalvovo.shopping.util;

import android.app.Activity;
import android.content.Context;

import cn.zalvovo.shopping.api.ApiCallback;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.GoodsCache;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.CustomAdManager;
import com.selmetia.sdk.offerwall.OfferwallManager;
import com.selmetia.sdk.popup.PopupAdManager;
import com.selmetia.sdk.smartbanner.SmartBannerManager;

import java.util.ArrayList;
import java.util.List;

import org.aurora.library.json.JsonParser;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLauncher {

	/**
	 * 更新列表
	 * 
	 * @param adSlots
	 *            广告推送策略
	 * @param listItems
	 *            商品列表，自定义广告按 feeds 中的位置插入
	 * @param listener
	 *            列表回调
	 */
	public static void loadAdList(final Context context, AdSlots adSlots,
			final List<GoodsCache> listItems, final ApiCallback listener) {
		// A zero customCount skips the SDK, and the caller still gets its own list and onFinish.
		if (adSlots.customCount == 0) {
			listener.onSuccess(context, listItems);
			listener.onFinish(context);
			return;
		}

		// feeds is a comma-separated list of insert indexes, e.g. "3,8" or "3, 8" gives positions
		// [3, 8]; empty entries are skipped, so an empty feeds gives no positions.
		String[] arr = adSlots.feeds.split(",");
		final List<Integer> positions = new ArrayList<Integer>();
		for (String p : arr) {
			if (p.trim().length() > 0)
				positions.add(Integer.valueOf(p.trim()));
		}
		int count = positions.size();

		// Feeds made only of separators or spaces, such as ", ,", end here with the list
		// unchanged.
		if (count <= 0) {
			listener.onSuccess(context, listItems);
			listener.onFinish(context);
			return;
		}

		// AdListCallback pairs the returned ads with positions in order, uses only as many as both
		// allow, and calls the listener itself.
		CustomAdManager.loadAds(context, 0, count,
				new AdListCallback(positions, listItems, listener, context));
	}

	/**
	 * 插屏 | 横幅 | 应用墙
	 */
	public static void showAds(Context context, final JSONObject response) {
		try {
			// A missing "ad" key throws JSONException, which is printed, and no ad kind is shown.
			AdSlots slots = new JsonParser().fromJson(response.getString("ad"), AdSlots.class);

			if (slots != null) {
				// Only a count of exactly 1 starts an ad kind; 0 or 2 skips it, and each kind is
				// checked on its own.
				if (slots.fullscreenCount == 1) {
					showPopup(context);
				}

				if (slots.bannerCount == 1) {
					showBanner(context);
				}

				if (slots.wallCount == 1) {
					showOfferwall(context);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Object fields such as the bitmaps are shared references, not copies, so the GoodsCache and
	 * the AdItem point to the same bitmaps.
	 */
	static GoodsCache toAdItem(AdItem item) {
		GoodsCache adItem = new GoodsCache();
		adItem.taskId = item.taskId;
		adItem.adToken = item.adToken;
		adItem.effectiveAdDuration = item.effectiveAdDuration;
		adItem.adType = item.adType;
		adItem.adBillingMode = item.adBillingMode;
		adItem.actionType = item.actionType;
		adItem.adTitle = item.adTitle;
		adItem.adWords = item.adWords;
		adItem.targetUrl = item.targetUrl;
		adItem.pictureUrl = item.pictureUrl;
		adItem.pictureUrlSquare = item.pictureUrlSquare;
		adItem.appId = item.appId;
		adItem.appName = item.appName;
		adItem.appPackageName = item.appPackageName;
		adItem.appDescription = item.appDescription;
		adItem.appSize = item.appSize;
		adItem.appVersion = item.appVersion;
		adItem.appDownloadUrl = item.appDownloadUrl;
		adItem.appIconUrl = item.appIconUrl;

		adItem.appDeveloper = item.appDeveloper;
		adItem.proportion = item.proportion;
		adItem.pointName = item.pointName;

		adItem.autoInstall = item.autoInstall;

		adItem.adBitmap = item.adBitmap;
		adItem.iconBitmap = item.iconBitmap;
		adItem.displayDuration = item.displayDuration;

		adItem.percentage = item.percentage;
		adItem.completedCount = item.completedCount;
		adItem.totalSize = item.totalSize;
		adItem.speed = item.speed;
		adItem.remainTime = item.remainTime;
		adItem.filePath = item.filePath;
		adItem.errorMessage = item.errorMessage;
		adItem.isEditing = item.isEditing;
		adItem.state = item.state;
		return adItem;
	}

	private static void showPopup(Context context) {
		PopupAdManager.preload(new AdPopupCallback(context));
	}

	private static void showOfferwall(Context context) {
		// context must be an Activity; any other Context makes this cast throw ClassCastException.
		Activity activity = (Activity) context;
		if (activity != null) {
			OfferwallManager.show(activity, new OfferwallCallback());
		}
	}

	private static void showBanner(Context context) {
		Activity activity = (Activity) context;
		if (activity != null) {
			SmartBannerManager.hide(activity);
			SmartBannerManager.setPosition(activity, 2);
		}
	}
}
