/*
 * Opens the detail screen for a tapped search result and passes a CollectStateCallback, so a
 * collect change made there is written back into the matching result row.
 */
package cn.zalvovo.shopping.ui.search;

import cn.zalvovo.shopping.adapter.OnStrategyClickListener;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.FragmentLauncher;

class ResultItemListener implements OnStrategyClickListener {

    final SearchResultFragment owner;

    ResultItemListener(SearchResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStrategyClick(GoodsCache strategy) {
        FragmentLauncher.showDetailWithListener(owner, strategy,
                new CollectStateCallback(this));
    }
}
