/*
 * Routes a tap anywhere on a gallery photo to the owning AtlasFragment's goBack, so a single tap
 * leaves the gallery.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

import cn.falcon.photogallery.PhotoTapListener;

class AtlasTapListener implements PhotoTapListener {
    final AtlasFragment owner;

    AtlasTapListener(AtlasFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        owner.goBack();
    }
}
