package com.selmetia.sdk.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * Loads ad pictures over HTTP, keeping them in memory and, when enabled, in a cache folder.
 */
public class ImageLoader {
    private static ImageLoader instance;
    /**
     * No sizeOf is defined, so each bitmap counts as 1 and the cache holds up to 32 bitmaps.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
    private File cacheDir;
    private boolean diskCacheEnabled = true;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Until init is called, cacheDir is null and pictures are kept in memory only.
     */
    public void init(Context context, String dir) {
        cacheDir = new File(context.getCacheDir(), dir);
    }

    public void setDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    /**
     * Only the memory cache is cleared; files in the cache folder stay.
     */
    public void release() {
        cache.evictAll();
    }

    /**
     * Blocks while loading; scaled decodes a smaller bitmap for large pictures. Null on failure.
     */
    public Bitmap loadBitmap(String url, boolean scaled) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            // The disk file is named by the URL's hashCode, so URLs with equal hash codes map to
            // the same file.
            File file = diskCacheEnabled && cacheDir != null ? new File(cacheDir, String.valueOf(url.hashCode())) : null;
            byte[] data;
            if (file != null && file.exists()) {
                data = Response.readAll(new FileInputStream(file));
            } else {
                data = Response.readAll(new URL(url).openStream());
                // The file is written only after the whole download was read, so a failed read
                // leaves no cache file.
                if (file != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(data);
                    out.close();
                }
            }
            bitmap = BitmapUtils.decodeBitmap(data, scaled, -1, 480 * 800);
            // A failed decode is not cached, so the next call tries again, from disk if the bytes
            // were saved.
            if (bitmap != null) {
                cache.put(url, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
