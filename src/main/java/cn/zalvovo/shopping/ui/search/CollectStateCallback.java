/*
 * Runs when an item's collected state changes on the detail screen opened from search results. It
 * finds the result row tagged with the item's id and updates that row's StrategyHolder, so the
 * list shows the change without reloading.
 */
package cn.zalvovo.shopping.ui.search;

import android.view.View;

import cn.zalvovo.shopping.adapter.StrategyHolder;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.CollectCallback;

import com.zazaj.travel.sanya.R;

class CollectStateCallback implements CollectCallback {

    final ResultItemListener owner;

    CollectStateCallback(ResultItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCollectChanged(GoodsCache goods) {
        if (goods != null) {
            View view = owner.owner.resultList
                    .findViewWithTag(goods.id);
            // A null view means no row in the list currently carries that id tag, so nothing
            // changes.
            if (view != null) {
                StrategyHolder holder = (StrategyHolder) view
                        .getTag(R.id.stragy_holder);
                holder
                        .setCollected(goods.isCollected);
            }
        }
    }
}
