/*
 * Delivers bucket thumbnails. A bitmap is shown only when the view and bitmap are non-null and the
 * first extra param equals the view's current tag, so a view reused for another section keeps its
 * newer image. params must hold at least one element.
 */
package cn.zalvovo.shopping.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zalvovo.shopping.ui.ImageLoadCallback;

class ImageBucketLoadCallback implements ImageLoadCallback {
    final ImageBucketAdapter owner;

    ImageBucketLoadCallback(ImageBucketAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap,
                              Object... params) {

        if (imageView == null) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        String key = (String) params[0];
        String tag = (String) imageView.getTag();
        if (key != null && key.equals(tag)) {
            imageView.setImageBitmap(bitmap);
        }

    }
}
