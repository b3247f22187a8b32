/*
 * StrategyAdapter.toggleCollect hands this listener to ListenerHolder. When a GoodsCache entry is
 * later selected with the same id as this entry (two null ids also count as equal), it copies that
 * entry's isCollected flag onto this one.
 */
package cn.zalvovo.shopping.adapter;

import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.util.AdListener;

class CollectStateListener implements AdListener {
    final StrategyAdapter adapter;
    final GoodsCache strategy;

    CollectStateListener(StrategyAdapter adapter, GoodsCache strategy) {
        this.adapter = adapter;
        this.strategy = strategy;
    }

    @Override
    public void onAdSelected(GoodsCache data) {
        if (strategy.id == null ? data.id == null : strategy.id.equals(data.id)) {
            strategy.isCollected = data.isCollected;
        }
    }
}
