/*
 * Stand-in for org.aurora.library.d.b.f.a (in-house library, not served): the image-loading
 * listener under its short name: a(String, View) started, a(String, View, b) failed,
 * a(String, View, Bitmap) complete, b(String, View) cancelled. The full-name callbacks go to these.
 */
package org.aurora.library.d.b.f;

import android.graphics.Bitmap;
import android.view.View;

import org.aurora.library.image.core.listener.ImageLoadingListener;
import org.aurora.library.imageloader.core.assist.FailReason;

public interface a extends ImageLoadingListener {

    void a(String imageUri, View view);

    void a(String imageUri, View view, org.aurora.library.d.b.a.b failReason);

    void a(String imageUri, View view, Bitmap loadedImage);

    void b(String imageUri, View view);

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        a(imageUri, view);
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(imageUri, view, failReason);
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        b(imageUri, view);
    }
}
