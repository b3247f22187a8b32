// Stands in for the in-house slice-exit library's SlicedNoodlesExitLayout (not served anywhere):
// the SlicedNoodlesLayout a fragment's content sits in, so a sideways slide closes the fragment.
package org.aurora.library.views.slicenoodles;

import android.content.Context;

public class SlicedNoodlesExitLayout extends SlicedNoodlesLayout {
    public SlicedNoodlesExitLayout(Context context) {
        super(context);
    }
}
