/*
 * Forwards a tap on an ad row's card to the custom ad manager's onAdClick, passing the view's
 * context and the GoodsCache entry that row was bound to.
 */
package cn.zalvovo.shopping.adapter;

import android.view.View;

import cn.zalvovo.shopping.model.GoodsCache;

class AdClickListener implements View.OnClickListener {
    final StrategyAdapter adapter;
    final GoodsCache strategy;

    AdClickListener(StrategyAdapter adapter, GoodsCache strategy) {
        this.adapter = adapter;
        this.strategy = strategy;
    }

    @Override
    public void onClick(View v) {
        com.selmetia.sdk.custom.CustomAdManager.onAdClick(v.getContext(), strategy);
    }
}
