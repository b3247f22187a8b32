package cn.zalvovo.shopping.ui.show;

import cn.zalvovo.shopping.ui.AbstractFragment;

/**
 * What the photo picker popup works on: the photos picked so far (the album adds to the same list)
 * and the camera.
 */
public abstract class PhotoPickerHost extends AbstractFragment {

    /**
     * Final, so the album and the grid share one selection object.
     */
    final ImageSelection imageSelection = new ImageSelection();

    abstract void openCamera();
}
