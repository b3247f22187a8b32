// Stands in for the in-house list library's XListView listener under its other name: the same
// listener as XListViewListener.
package org.aurora.library.views.list.xlistview;

public interface OnXListViewListener extends XListViewListener {
}
