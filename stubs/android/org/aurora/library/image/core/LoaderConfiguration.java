/*
 * Stand-in for org.aurora.library.image.core.LoaderConfiguration (in-house library, not served):
 * holds universal-image-loader's ImageLoaderConfiguration; made by LoaderConfigurationBuilder.
 */
package org.aurora.library.image.core;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LoaderConfiguration {

    final ImageLoaderConfiguration configuration;

    LoaderConfiguration(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
