/*
 * Connects the list's pull gestures to StrategyFragment. Pull-down reloads the banners and the
 * first page, and load-more fetches the next page from the current count. Page loads are skipped
 * while the fragment has no activity.
 */
package cn.zalvovo.shopping.ui.strategy;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

class StrategyRefreshListener implements XListViewListener {
    final StrategyFragment outer;

    StrategyRefreshListener(StrategyFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh(XListView listView) {
        // Banners use the list's own context, so they reload even when the page load is skipped.
        outer.loadBanners(listView.getContext());
        if (outer.getActivity() != null) {
            outer.loadData(outer.getActivity(), true);
        }
    }

    @Override
    public void onLoadMore(XListView listView) {
        if (outer.getActivity() != null) {
            outer.loadData(outer.getActivity(), false);
        }
    }
}
