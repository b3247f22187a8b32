/*
 * Stand-in for org.aurora.library.image.cache.memory.impl.LruMemoryCache (in-house library, not
 * served): universal-image-loader's LruMemoryCache.
 */
package org.aurora.library.image.cache.memory.impl;

public class LruMemoryCache extends com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache {

    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }
}
