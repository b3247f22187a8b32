/*
 * Updates the collected mark of one list row after the detail screen reports a change, finding the
 * row view by the item's id set as its tag.
 */
package cn.zalvovo.shopping.ui.travel;

import android.view.View;

import cn.zalvovo.shopping.adapter.StrategyHolder;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.CollectCallback;

import com.zazaj.travel.sanya.R;

class FavoriteResultCallback implements CollectCallback {

	final FavoriteClickListener listener;
	
	FavoriteResultCallback(final FavoriteClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onCollectChanged(GoodsCache strategy) {
		if (strategy == null)
			return;

		// A row not found in the list view, such as one not currently laid out, is left unchanged;
		// a found row must carry its StrategyHolder under R.id.stragy_holder.
		View item = listener.fragment.listView.findViewWithTag(strategy.id);
		if (item != null) {
			StrategyHolder holder = (StrategyHolder) item
					.getTag(R.id.stragy_holder);
			holder.setCollected(strategy.isCollected);
		}
	}
}
