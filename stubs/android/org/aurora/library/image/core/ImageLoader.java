/*
 * Stand-in for org.aurora.library.image.core.ImageLoader (in-house library, not served):
 * universal-image-loader's ImageLoader, taking the aurora configuration and display options.
 */
package org.aurora.library.image.core;

import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.L;

import org.aurora.library.image.core.listener.ImageLoadingListener;

public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void init(LoaderConfiguration configuration) {
        init(configuration.configuration);
    }

    public void writeDebugLogs(boolean write) {
        L.writeDebugLogs(write);
    }

    public void displayImage(String uri, ImageView view, DisplayOptions options, ImageLoadingListener listener) {
        displayImage(uri, view, options.options, listener);
    }
}
