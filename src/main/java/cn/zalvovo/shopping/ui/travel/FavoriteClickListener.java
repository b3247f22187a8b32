/*
 * Opens the detail screen for a tapped travel item, ignoring null. It passes a
 * FavoriteResultCallback so that a collect change made there updates the matching list row.
 */
package cn.zalvovo.shopping.ui.travel;

import cn.zalvovo.shopping.adapter.OnStrategyClickListener;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.FragmentLauncher;

class FavoriteClickListener implements OnStrategyClickListener {

	final TravelFragment fragment;

	FavoriteClickListener(final TravelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStrategyClick(final GoodsCache strategy) {
		if (strategy == null)
			return;

		FragmentLauncher.showDetailWithListener(fragment, strategy,
				new FavoriteResultCallback(this));
	}
}
