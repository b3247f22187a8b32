/*
 * Loads remote images into ImageViews through one shared ImageLoader, with placeholder drawables
 * and a URL tag per view. initImageLoader configures that loader with caches and thread settings;
 * the public load methods then differ only in placeholder resource and listener. showImage and
 * showImageWithListener show the placeholder for an empty URL, while loadImageIfChanged leaves the
 * view alone and skips views whose tag already holds the URL.
 */
package cn.zalvovo.shopping.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.zalvovo.shopping.CatShopApplication;

import com.zazaj.travel.sanya.R;

import org.aurora.library.image.cache.disk.naming.HashFileNameGenerator;
import org.aurora.library.image.core.DisplayOptions;
import org.aurora.library.image.core.DisplayOptionsBuilder;
import org.aurora.library.image.core.ImageLoader;
import org.aurora.library.image.core.LoaderConfiguration;
import org.aurora.library.image.core.LoaderConfigurationBuilder;
import org.aurora.library.image.core.assist.ImageScaleType;
import org.aurora.library.image.core.assist.TaskQueueType;
import org.aurora.library.image.core.display.FadeInDisplayer;
import org.aurora.library.image.core.listener.ImageLoadingListener;

public class ImageHelper {

    /**
     * Uses defaultResId for the loading, empty-URL and failure states alike; the caller finishes
     * the returned builder with build().
     */
    private static DisplayOptionsBuilder buildDisplayOptions(Context context, final int defaultResId) {
        return new DisplayOptionsBuilder()//
                .cacheInMemory(true)//
                .cacheOnDisk(true)//
                .showImageOnLoading(defaultResId)//
                .showImageForEmptyUri(defaultResId)//
                .showImageOnFail(defaultResId);
    }

    /**
     * Empties both caches of the shared loader, so the next display of any URL misses the cache.
     */
    public static void clearImageCache() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * Sets up the shared ImageLoader used by every load method, with fade-in, exact scaling and
     * both caches on by default.
     */
    public static void initImageLoader(Context context) {
        final DisplayOptions displayOptions = new DisplayOptionsBuilder()//
                .displayer(new FadeInDisplayer(200))//
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)//
                .cacheOnDisk(true)
                .build();


        // memoryCacheExtraOptions below gets the screen size divided by these factors: a 1080x1920
        // screen gives 432x768, a 720x1280 screen gives 360x640, and the int cast drops any
        // fraction.
        final double widthFactor = CatShopApplication.screenWidth >= 1080 ? 2.5 : 2;
        final double heightFactor = CatShopApplication.screenHeight >= 1920 ? 2.5 : 2;

        final LoaderConfiguration config = new LoaderConfigurationBuilder(context)//
                .diskCacheFileNameGenerator(new HashFileNameGenerator())//
                .tasksProcessingOrder(TaskQueueType.FIFO)//
                .memoryCache(new org.aurora.library.image.cache.memory.impl.LruMemoryCache(1024 * 1024 * 2))//
                .diskCacheSize(1024 * 1024 * 50)
                .memoryCacheExtraOptions((int) (CatShopApplication.screenWidth / widthFactor), (int) (CatShopApplication.screenHeight / heightFactor))//
                .denyCacheImageMultipleSizesInMemory()//
                .memoryCacheSize(1024 * 1024 * 2)//
                .diskCacheFileCount(13)
                .threadPriority(3)
                .threadPoolSize(5)//
                .defaultDisplayImageOptions(displayOptions)//
                .build();
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().writeDebugLogs(true);
    }

    public static void loadImage(ImageView view, String imageUrl) {
        showImage(view, imageUrl, R.drawable.default_icon);
    }

    private static void showImage(ImageView view, String imageUrl, int defaultImageResId) {
        // A null view does nothing; a null or empty URL shows the placeholder and starts no load.
        if (view == null || TextUtils.isEmpty(imageUrl)) {
            if (view != null) {
                view.setImageResource(defaultImageResId);
            }
            return;
        }

        // The URL is stored in the view's image_url tag, which loadImageIfChanged compares
        // against; both branches store it.
        if (imageUrl.equals(view.getTag(R.id.image_url))) {
            // already displayed with the image
            view.setTag(R.id.image_url, imageUrl);
        } else {
            view.setTag(R.id.image_url, imageUrl);
        }


        DisplayOptions options = buildDisplayOptions(view.getContext(), defaultImageResId)//
                .cacheInMemory(true)//
                .cacheOnDisk(true)//
                .build();
        ImageLoader.getInstance().displayImage(imageUrl, view, options, null);
    }

    private static void showImageWithListener(ImageView view, String imageUrl, int defaultImageResId,
                            final ImageLoadingListener listener) {
        if (view == null || TextUtils.isEmpty(imageUrl)) {
            if (view != null) {
                view.setImageResource(defaultImageResId);
            }
            return;
        }

        if (imageUrl.equals(view.getTag(R.id.image_url))) {// already displayed with the image
            view.setTag(R.id.image_url, imageUrl);
        } else {
            view.setTag(R.id.image_url, imageUrl);
        }
        DisplayOptions options = buildDisplayOptions(view.getContext(), defaultImageResId)//
                .cacheInMemory(true)//
                .cacheOnDisk(true)//
                .build();
        ImageLoader.getInstance().displayImage(imageUrl, view, options, listener);
    }

    /**
     * 加载Image，可给定加载过程的listener
     */
    public static void loadImageWithListener(ImageView view, String imageUrl, final ImageLoadingListener listener) {
        // Uses item_translate as placeholder, unlike loadIconWithListener, which uses
        // default_icon.
        showImageWithListener(view, imageUrl, R.drawable.item_translate, listener);
    }

    /**
     * Null drawables for loading, empty URL and failure mean no placeholder resource is set,
     * unlike buildDisplayOptions.
     */
    private static DisplayOptionsBuilder buildPlainOptions(Context context) {
        return new DisplayOptionsBuilder()//
                .cacheInMemory(true)//
                .cacheOnDisk(true)//
                .showDrawableOnLoading(null)//
                .showDrawableForEmptyUri(null)
                .showDrawableOnFail((Drawable) null);
    }

    /**
     * Same as loadImage but with the default_banner placeholder.
     */
    public static void loadBanner(ImageView view, String imageUrl) {
        showImage(view, imageUrl, R.drawable.default_banner);
    }

    /**
     * 见 loadImageWithListener 的说明
     */
    public static void loadIconWithListener(ImageView view, String imageUrl, ImageLoadingListener listener) {
        showImageWithListener(view, imageUrl, R.drawable.default_icon, listener);
    }

    public static void loadLargeIcon(ImageView view, String imageUrl) {
        showImage(view, imageUrl, R.drawable.default_icon_large);
    }

    /**
     * 只有当imageUrl有变化时，才下载Image。
     */
    public static void loadImageIfChanged(ImageView view, String imageUrl, ImageLoadingListener realListener) {
        // Unlike showImage, a null or empty URL leaves the view's current image as it is.
        if (view == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (imageUrl.equals(view.getTag(R.id.image_url))) {
            // already displayed with the image
            return;
        }

        // The tag is written before loading starts, so a repeat call with the same URL returns
        // early whatever that load's outcome.
        view.setTag(R.id.image_url, imageUrl);
        DisplayOptions options = buildPlainOptions(view.getContext())//
                .cacheInMemory(true)//
                .cacheOnDisk(true)//
                .build();

        ImageLoader.getInstance().displayImage(imageUrl, view, options, realListener);
    }

    public static void loadCircleIcon(ImageView view, String imageUrl) {
        showImage(view, imageUrl, R.drawable.default_circle_icon);
    }

    public static void loadPersonImage(ImageView view, String imageUrl) {
        showImage(view, imageUrl, R.drawable.person_back);
    }
}
