// Stands in for the in-house waterfall library's list listener (not served anywhere): told when
// the user pulls the waterfall list to refresh or asks for more items.
package org.aurora.library.views.waterfall.PLA.view;

import org.aurora.library.views.list.PullLoadState;

public interface XListViewListener extends PullLoadState.Listener<PlaWaterfallListView> {
}
