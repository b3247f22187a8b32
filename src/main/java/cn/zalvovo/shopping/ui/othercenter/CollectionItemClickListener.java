package cn.zalvovo.shopping.ui.othercenter;

import cn.zalvovo.shopping.adapter.OnStrategyClickListener;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.FragmentLauncher;

/**
 * Opens a collected strategy's detail; a change of its collected state comes back as the
 * "collectChanged" broadcast.
 */
class CollectionItemClickListener implements OnStrategyClickListener {

	final CollectionFragment fragment;

	CollectionItemClickListener(final CollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStrategyClick(GoodsCache strategy) {
		// A null item is ignored, so no detail page opens without a strategy.
		if (strategy != null)
			FragmentLauncher.showDetail(fragment, strategy);
	}
}
