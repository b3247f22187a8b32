package com.renlara.sdk.offerwalllibrary.core2;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 图片加载，交给universal-image-loader（SDK自用的实例，缓存在自己的目录）
 */
public class ImageLoader {

    private static ImageLoader instance;

    /**
     * The anonymous subclass gives the SDK a separate instance from the library's getInstance(),
     * so the host app's configuration is left alone.
     */
    private com.nostra13.universalimageloader.core.ImageLoader loader =
            new com.nostra13.universalimageloader.core.ImageLoader() {
            };

    public static synchronized ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    /**
     * Must run before loadBitmap. The disk cache has no size limit.
     */
    public void init(Context context, String cacheDir) {
        loader.init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(
                        StorageUtils.getOwnCacheDirectory(context, cacheDir)))
                .build());
    }

    /**
     * 开关图片加载的日志
     */
    public void setEnabled(boolean enabled) {
        // The library logger switch is static, so this also affects the host app's loaders.
        L.writeLogs(enabled);
    }

    /**
     * 同步加载图片，失败时返回null
     */
    public Bitmap loadBitmap(String url, boolean cacheInMemory) {
        // Blocks until the image is loaded. Do not call on the main thread.
        return loader.loadImageSync(url, new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory).cacheOnDisk(true).build());
    }
}
