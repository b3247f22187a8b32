/*
 * Turns pull-to-refresh and load-more gestures on the waterfall list into article requests on the
 * owning fragment.
 */
package cn.zalvovo.shopping.ui.othercenter;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.XListViewListener;

class ListRefreshListener implements XListViewListener {
	final OtherUserCenterFragment owner;

	ListRefreshListener(OtherUserCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PlaWaterfallListView parent) {
		// Skipped while the fragment is detached, because loadArticles needs the activity as its
		// request context.
		if (owner.getActivity() != null) {
			owner.loadArticles(owner.getActivity(), true);
		}
	}

	@Override
	public void onLoadMore(PlaWaterfallListView parent) {
		if (owner.getActivity() != null) {
			owner.loadArticles(owner.getActivity(), false);
		}
	}
}
