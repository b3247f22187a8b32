package cn.zalvovo.shopping.ui;

import android.view.MotionEvent;

import org.aurora.library.views.slicenoodles.a;

/**
 * Lets the exit layout take only a drag to the right, which slides the screen away.
 */
class TouchInterceptAdapter implements a {
    final SlicedExitFragment fragment;

    TouchInterceptAdapter(SlicedExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldIntercept(MotionEvent mve, float elapsedX, float elapsedY,
                                   boolean yPagingEnabled, int direction) {
        // Intercepts whenever the horizontal distance is positive. elapsedY, yPagingEnabled and
        // direction play no part, so a left drag stays with the children.
        return elapsedX > 0;
    }
}
