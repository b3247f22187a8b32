package cn.zalvovo.shopping.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.aurora.library.image.core.ImageLoader;

/**
 * Loads the album's pictures for the picker grids: the media store's thumbnail when there is one,
 * else the picture itself, decoded small and kept in the image loader's memory cache.
 */
public class BitmapCache {

    /**
     * The decoding target: pictures come out near 256x256 rather than at full size.
     */
    private static final ImageSize THUMB_SIZE = new ImageSize(256, 256);

    /**
     * The callback gets the view, the bitmap and sourcePath, the key the view is tagged with.
     */
    public void displayBitmap(final ImageView imageView, String thumbPath, final String sourcePath,
                              final ImageLoadCallback callback) {
        // A null or empty thumbnail path falls back to the source picture.
        String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
        ImageLoader.getInstance().loadImage(Scheme.FILE.wrap(path), THUMB_SIZE, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Passes sourcePath rather than the loaded path, so the view's tag still matches
                // when the thumbnail was used. A failed load never calls back.
                callback.onImageLoaded(imageView, loadedImage, sourcePath);
            }
        });
    }
}
