// Stands in for the in-house list library's XListView listener (not served anywhere): told when
// the user pulls the list to refresh or asks for more items.
package org.aurora.library.views.list.xlistview;

public interface XListViewListener {
    void onRefresh(XListView listView);

    void onLoadMore(XListView listView);
}
