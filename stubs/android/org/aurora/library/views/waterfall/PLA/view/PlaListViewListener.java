// Stands in for the in-house waterfall library's list listener under another name: the same
// listener as XListViewListener.
package org.aurora.library.views.waterfall.PLA.view;

public interface PlaListViewListener extends XListViewListener {
}
