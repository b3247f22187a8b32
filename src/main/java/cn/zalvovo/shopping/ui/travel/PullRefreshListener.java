/*
 * Maps the list's pull gestures to TravelFragment.loadData: pulling down reloads from offset 0,
 * and pulling up appends the next page. Both are skipped when the fragment has no activity.
 */
package cn.zalvovo.shopping.ui.travel;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

class PullRefreshListener implements XListViewListener {

	final TravelFragment fragment;

	PullRefreshListener(final TravelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(XListView view) {
		if (fragment.getActivity() != null)
			fragment.loadData(fragment.getActivity(), true);
	}

	@Override
	public void onLoadMore(XListView view) {
		if (fragment.getActivity() != null)
			fragment.loadData(fragment.getActivity(), false);
	}
}
