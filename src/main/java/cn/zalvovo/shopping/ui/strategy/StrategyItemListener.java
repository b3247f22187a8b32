/*
 * Opens the detail page for a tapped strategy item and passes a CollectResultCallback, which can
 * update the row's collected mark afterwards. Null items are ignored.
 */
package cn.zalvovo.shopping.ui.strategy;

import cn.zalvovo.shopping.adapter.OnStrategyClickListener;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.FragmentLauncher;

class StrategyItemListener implements OnStrategyClickListener {
    final StrategyFragment outer;

    StrategyItemListener(StrategyFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onStrategyClick(GoodsCache strategy) {
        if (strategy != null) {
            FragmentLauncher.showDetailWithListener(outer, strategy, new CollectResultCallback(this));
        }
    }
}
