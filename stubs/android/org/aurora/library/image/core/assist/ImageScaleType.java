/*
 * Stand-in for org.aurora.library.image.core.assist.ImageScaleType (in-house library, not served):
 * names universal-image-loader's ImageScaleType.
 */
package org.aurora.library.image.core.assist;

public enum ImageScaleType {
    EXACTLY(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);

    public final com.nostra13.universalimageloader.core.assist.ImageScaleType type;

    ImageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType type) {
        this.type = type;
    }
}
