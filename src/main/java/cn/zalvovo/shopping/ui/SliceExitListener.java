/*
 * Forwards the slice layout's callback a to SlicedExitFragment.onSliceExit, ignoring which layout
 * fired it, so the fragment decides what a slice exit does.
 */
package cn.zalvovo.shopping.ui;

import org.aurora.library.views.slicenoodles.SlicedNoodlesLayout;
import org.aurora.library.views.slicenoodles.e;

class SliceExitListener implements e {
    final SlicedExitFragment fragment;

    SliceExitListener(SlicedExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(SlicedNoodlesLayout anSlicedNoodlesLayout) {
        fragment.onSliceExit();
    }
}
