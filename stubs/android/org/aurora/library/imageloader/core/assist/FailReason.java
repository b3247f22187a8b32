/*
 * Stand-in for org.aurora.library.imageloader.core.assist.FailReason (in-house library, not
 * served): why an image failed to load, copied from universal-image-loader's FailReason.
 */
package org.aurora.library.imageloader.core.assist;

public class FailReason extends org.aurora.library.d.b.a.b {

    public FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
