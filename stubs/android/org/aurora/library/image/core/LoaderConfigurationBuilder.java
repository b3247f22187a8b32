/*
 * Stand-in for org.aurora.library.image.core.LoaderConfigurationBuilder (in-house library, not
 * served): builds LoaderConfiguration through universal-image-loader's ImageLoaderConfiguration.Builder.
 */
package org.aurora.library.image.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.aurora.library.image.core.assist.TaskQueueType;

public class LoaderConfigurationBuilder {

    private final ImageLoaderConfiguration.Builder builder;

    public LoaderConfigurationBuilder(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public LoaderConfigurationBuilder diskCacheFileNameGenerator(FileNameGenerator generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    public LoaderConfigurationBuilder tasksProcessingOrder(TaskQueueType type) {
        builder.tasksProcessingOrder(type.type);
        return this;
    }

    public LoaderConfigurationBuilder memoryCache(MemoryCache cache) {
        builder.memoryCache(cache);
        return this;
    }

    public LoaderConfigurationBuilder diskCacheSize(int bytes) {
        builder.diskCacheSize(bytes);
        return this;
    }

    public LoaderConfigurationBuilder memoryCacheExtraOptions(int maxWidth, int maxHeight) {
        builder.memoryCacheExtraOptions(maxWidth, maxHeight);
        return this;
    }

    public LoaderConfigurationBuilder denyCacheImageMultipleSizesInMemory() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public LoaderConfigurationBuilder memoryCacheSize(int bytes) {
        builder.memoryCacheSize(bytes);
        return this;
    }

    public LoaderConfigurationBuilder diskCacheFileCount(int count) {
        builder.diskCacheFileCount(count);
        return this;
    }

    public LoaderConfigurationBuilder threadPriority(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    public LoaderConfigurationBuilder threadPoolSize(int size) {
        builder.threadPoolSize(size);
        return this;
    }

    public LoaderConfigurationBuilder defaultDisplayImageOptions(DisplayOptions options) {
        builder.defaultDisplayImageOptions(options.options);
        return this;
    }

    public LoaderConfiguration build() {
        return new LoaderConfiguration(builder.build());
    }
}
