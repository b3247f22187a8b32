/*
 * Stand-in for org.aurora.library.image.core.DisplayOptionsBuilder (in-house library, not served):
 * builds DisplayOptions through universal-image-loader's DisplayImageOptions.Builder.
 */
package org.aurora.library.image.core;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import org.aurora.library.image.core.assist.ImageScaleType;

public class DisplayOptionsBuilder {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public DisplayOptionsBuilder cacheInMemory(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    public DisplayOptionsBuilder showImageOnLoading(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    public DisplayOptionsBuilder showImageForEmptyUri(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    public DisplayOptionsBuilder showImageOnFail(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    public DisplayOptionsBuilder showDrawableOnLoading(Drawable drawable) {
        builder.showImageOnLoading(drawable);
        return this;
    }

    public DisplayOptionsBuilder showDrawableForEmptyUri(Drawable drawable) {
        builder.showImageForEmptyUri(drawable);
        return this;
    }

    public DisplayOptionsBuilder showDrawableOnFail(Drawable drawable) {
        builder.showImageOnFail(drawable);
        return this;
    }

    public DisplayOptionsBuilder displayer(BitmapDisplayer displayer) {
        builder.displayer(displayer);
        return this;
    }

    public DisplayOptionsBuilder imageScaleType(ImageScaleType type) {
        builder.imageScaleType(type.type);
        return this;
    }

    public DisplayOptions build() {
        return new DisplayOptions(builder.build());
    }
}
