/*
 * Stand-in for org.aurora.library.image.core.listener.ImageLoadingListener (in-house library, not
 * served): universal-image-loader's ImageLoadingListener, with the failure handed on as
 * org.aurora.library.imageloader.core.assist.FailReason. The same listener also stands as
 * imageloader.core.listener.ImageLoadingListener and d.b.f.a, both sub-interfaces of this one.
 */
package org.aurora.library.image.core.listener;

import android.view.View;

import org.aurora.library.imageloader.core.assist.FailReason;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    @Override
    default void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        onLoadingFailed(imageUri, view, new FailReason(failReason));
    }
}
