package cn.zalvovo.shopping.util;

import android.content.Context;

import cn.zalvovo.shopping.api.ApiCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.GoodsCache;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.custom.ResultCallback;

import java.util.List;

/**
 * Inserts loaded ads into the goods list at the configured positions and reports the list back.
 */
final class AdListCallback extends ResultCallback<List<AdItem>> {

    final List<Integer> positions;
    final Context context;
    final List<GoodsCache> listItems;
    final ApiCallback listCallback;

    AdListCallback(List<Integer> positions, List<GoodsCache> listItems, ApiCallback listCallback, Context context) {
        this.positions = positions;
        this.listItems = listItems;
        this.listCallback = listCallback;
        this.context = context;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // onFinish can fire here as well as from onSuccess or onError, depending on when the SDK
        // calls onFinish.
        listCallback.onFinish(context);
    }

    @Override
    public void onError(int err_code, String err_msg) {
        // On failure the list is still delivered, without ads, so the screen can show the goods.
        listCallback.onSuccess(context, listItems);
        listCallback.onFinish(context);
    }

    @Override
    public void onSuccess(List<AdItem> loadedAds) {
        if (loadedAds != null && loadedAds.size() > 0) {
            int count = positions.size();
            // Only min(positions, loaded ads) are inserted, e.g. 3 positions and 2 ads inserts 2.
            if (positions.size() > loadedAds.size()) {
                count = loadedAds.size();
            }
            for (int i = 0; i < count; i++) {
                GoodsCache item = AdLauncher.toAdItem(loadedAds.get(i));
                // Inserts in ascending order, so later positions count the ads already inserted; an
                // ad whose position lies past the list is left out.
                if (positions.get(i) <= listItems.size())
                    listItems.add(positions.get(i), item);
            }
            listCallback.onSuccess(context, listItems);
        } else {
            // An empty or null result is treated as an error, which calls onFinish itself.
            onError(ResultCode.NO_MORE_DATA.code, ResultCode.NO_MORE_DATA.message);
            return;
        }
        listCallback.onFinish(context);
    }
}
