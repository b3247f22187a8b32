package cn.zalvovo.shopping.api;

import android.content.Context;

import java.util.List;

import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.util.AdLauncher;

final class ItemListCallback extends ResponseCallback<List<GoodsCache>> {
    final ApiCallback callback;

    ItemListCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Context context, ResultCode resultCode, AdSlots adSlots) {
        callback.onError(context, resultCode.message);
        callback.onFinish(context);
    }

    @Override
    public void onSuccess(Context context, List<GoodsCache> data, AdSlots ad) {
        if (data != null && data.size() > 0) {
            AdLauncher.loadAdList(context, ad, data, callback);
        } else {
            onFailure(context, ResultCode.NO_MORE_DATA, ad);
        }
    }

    @Override
    public void onComplete(Context context, ResultCode resultCode, AdSlots extra) {

    }
}
