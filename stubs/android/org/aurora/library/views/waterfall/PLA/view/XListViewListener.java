// Stands in for the in-house waterfall library's list listener (not served anywhere): told when
// the user pulls the waterfall list to refresh or asks for more items.
package org.aurora.library.views.waterfall.PLA.view;

public interface XListViewListener {
    void onRefresh(PlaWaterfallListView listView);

    void onLoadMore(PlaWaterfallListView listView);
}
