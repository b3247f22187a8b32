// Stands in for the in-house waterfall library's list listener under its short name: a(..) is
// onRefresh(..), b(..) is onLoadMore(..).
package org.aurora.library.views.waterfall.PLA.view;

public interface c extends PlaListViewListener {
    void a(PlaWaterfallListView listView);

    void b(PlaWaterfallListView listView);

    @Override
    default void onRefresh(PlaWaterfallListView listView) {
        a(listView);
    }

    @Override
    default void onLoadMore(PlaWaterfallListView listView) {
        b(listView);
    }
}
