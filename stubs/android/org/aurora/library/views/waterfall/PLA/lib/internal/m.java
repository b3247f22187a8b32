// Stands in for the in-house waterfall library's item click listener under its short name: a(..)
// is PLA_AdapterView.OnItemClickListener's onItemClick(..).
package org.aurora.library.views.waterfall.PLA.lib.internal;

import android.view.View;

public interface m extends PLA_AdapterView.OnItemClickListener {
    void a(PLA_AdapterView<?> parent, View view, int position, long id);

    @Override
    default void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        a(parent, view, position, id);
    }
}
