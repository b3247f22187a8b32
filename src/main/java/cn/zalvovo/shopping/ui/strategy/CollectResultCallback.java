/*
 * After a detail page reports a change to an item's collected state, finds the list row tagged
 * with that item's id and updates the collected mark of that row's StrategyHolder.
 */
package cn.zalvovo.shopping.ui.strategy;

import android.view.View;

import cn.zalvovo.shopping.adapter.StrategyHolder;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.CollectCallback;

import com.zazaj.travel.sanya.R;

class CollectResultCallback implements CollectCallback {
    final StrategyItemListener outer;

    CollectResultCallback(StrategyItemListener outer) {
        this.outer = outer;
    }

    @Override
    public void onCollectChanged(GoodsCache strategy) {
        StrategyHolder holder;
        if (strategy != null) {
            // A row is found only while its view is in the list, so an item scrolled off screen
            // has no view and nothing changes.
            View view = outer.outer.listView.findViewWithTag(strategy.id);
            if (view != null) {
                holder = (StrategyHolder) view.getTag(R.id.stragy_holder);
                holder.setCollected(strategy.isCollected);
            }
        }
    }
}
