/*
 * Stand-in for org.aurora.library.image.core.display.FadeInDisplayer (in-house library, not served):
 * universal-image-loader's FadeInBitmapDisplayer.
 */
package org.aurora.library.image.core.display;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class FadeInDisplayer extends FadeInBitmapDisplayer {

    public FadeInDisplayer(int durationMillis) {
        super(durationMillis);
    }
}
