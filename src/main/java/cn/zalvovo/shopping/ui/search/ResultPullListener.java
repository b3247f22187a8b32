/*
 * Connects the XListView gestures to SearchResultFragment.loadResults. Pull-to-refresh reloads
 * from offset 0 and replaces the list, while load-more asks for the next page, starting at the
 * adapter's current item count.
 */
package cn.zalvovo.shopping.ui.search;

import org.aurora.library.views.list.xlistview.OnXListViewListener;
import org.aurora.library.views.list.xlistview.XListView;

class ResultPullListener implements OnXListViewListener {

    final SearchResultFragment owner;

    ResultPullListener(SearchResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(XListView listView) {
        // Without a context from getActivity() the gesture is ignored and the list indicator stays active.
        if (owner.getActivity() != null) {
            owner.loadResults(
                    owner.getActivity(), true);
        }
    }

    @Override
    public void onLoadMore(XListView listView) {
        // Load-more passes refresh as false, so SearchResultCallback appends the page instead of
        // replacing the list.
        if (owner.getActivity() != null) {
            owner.loadResults(
                    owner.getActivity(), false);
        }
    }
}
