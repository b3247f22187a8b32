/*
 * Stand-in for org.aurora.library.imageloader.core.listener.ImageLoadingListener (in-house library,
 * not served): the image-loading listener of org.aurora.library.image.core.listener under the name
 * its callers implement (onLoadingStarted, onLoadingFailed, onLoadingComplete, onLoadingCancelled).
 */
package org.aurora.library.imageloader.core.listener;

public interface ImageLoadingListener extends org.aurora.library.image.core.listener.ImageLoadingListener {
}
