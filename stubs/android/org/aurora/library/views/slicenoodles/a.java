// Stands in for the in-house slice-exit library's touch adapter (not served anywhere): asked by a
// SlicedNoodlesLayout whether it may take a drag away from its children to slide them off.
package org.aurora.library.views.slicenoodles;

import android.view.MotionEvent;

public interface a {
    /**
     * @param elapsedX       horizontal distance since the touch went down (positive: to the right)
     * @param elapsedY       vertical distance since the touch went down (positive: down)
     * @param yPagingEnabled whether the layout slides vertically too (this one does not)
     * @param direction      SlicedNoodlesLayout.DIRECTION_HORIZONTAL for a sideways drag (1 and 2
     *                       are up and down, for vertical sliding)
     */
    boolean shouldIntercept(MotionEvent mve, float elapsedX, float elapsedY, boolean yPagingEnabled,
                            int direction);
}
