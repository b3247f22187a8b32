/*
 * Stand-in for org.aurora.library.image.core.DisplayOptions (in-house library, not served): holds
 * universal-image-loader's DisplayImageOptions; made by DisplayOptionsBuilder.
 */
package org.aurora.library.image.core;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptions {

    final DisplayImageOptions options;

    DisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }
}
