package cn.zalvovo.shopping.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told when BitmapCache has loaded a picture for a view; params[0] is the picture's source path.
 */
public interface ImageLoadCallback {
    /**
     * params[0] is the source path. Compare it with the view's tag before setting the bitmap.
     */
    void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
