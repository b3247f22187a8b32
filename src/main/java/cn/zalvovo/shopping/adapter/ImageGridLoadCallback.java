/*
 * Shows a loaded grid thumbnail only when the view and bitmap are non-null and the first extra
 * param equals the view's current tag. Otherwise the bitmap is dropped, so a recycled cell keeps
 * its newer image.
 */
package cn.zalvovo.shopping.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zalvovo.shopping.ui.ImageLoadCallback;

class ImageGridLoadCallback implements ImageLoadCallback {

    final ImageGridAdapter owner;

    ImageGridLoadCallback(ImageGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(ImageView view, Bitmap bitmap, Object... params) {
        if (view == null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        String key = (String) params[0];
        String tag = (String) view.getTag();
        if (key != null && key.equals(tag)) {
            view.setImageBitmap(bitmap);
        }

    }
}
