// Stands in for the in-house list library's XListView listener (not served anywhere): told when
// the user pulls the list to refresh or asks for more items.
package org.aurora.library.views.list.xlistview;

import org.aurora.library.views.list.PullLoadState;

public interface XListViewListener extends PullLoadState.Listener<XListView> {
}
