package cn.zalvovo.shopping.ui.othercenter;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

/**
 * Pull to refresh loads the collections from offset 0, load-more the next page.
 */
class CollectionRefreshListener implements XListViewListener {

	final CollectionFragment fragment;

	CollectionRefreshListener(final CollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(XListView view) {
		// Skipped when detached. Unlike CollectionReceiver, the last argument is false here, for
		// both refresh and load-more.
		if (fragment.getActivity() != null)
			fragment.loadData(fragment.getActivity(), true, false);
	}

	@Override
	public void onLoadMore(XListView view) {
		if (fragment.getActivity() != null)
			fragment.loadData(fragment.getActivity(), false, false);
	}
}
