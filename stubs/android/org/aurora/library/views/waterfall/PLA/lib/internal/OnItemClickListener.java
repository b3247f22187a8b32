// Stands in for the in-house waterfall library's item click listener under another name: the
// same listener as PLA_AdapterView.OnItemClickListener.
package org.aurora.library.views.waterfall.PLA.lib.internal;

public interface OnItemClickListener extends PLA_AdapterView.OnItemClickListener {
}
