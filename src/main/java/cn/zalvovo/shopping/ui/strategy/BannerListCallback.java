/*
 * Passes the banner items returned by the shop API to StrategyFragment's banner adapter. Failure
 * and completion do nothing, so a failed load leaves the current banners in place.
 */
package cn.zalvovo.shopping.ui.strategy;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.GoodsCache;

import java.util.List;

class BannerListCallback extends ResponseCallback<List<GoodsCache>> {
    final StrategyFragment outer;

    BannerListCallback(StrategyFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Context context, ResultCode code, AdSlots adSlots) {
    }

    @Override
    public void onSuccess(Context context, List<GoodsCache> data, AdSlots adSlots) {
        // The data goes to the adapter as it is, whether it is empty or not.
        outer.bannerAdapter.setData(data);
    }

    @Override
    public void onComplete(Context context, ResultCode code, AdSlots adSlots) {
    }
}
