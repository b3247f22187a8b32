/*
 * Asks the popup's host to open the camera, then dismisses the popup.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

class PickerCameraListener implements View.OnClickListener {
    final PhotoPickerPopup popup;
    final PhotoPickerHost owner;


    PickerCameraListener(PhotoPickerPopup popup, PhotoPickerHost owner) {
        this.popup = popup;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // popup.owner is the same host that PhotoPickerPopup also passed to this listener as
        // owner.
        popup.owner.openCamera();
        popup.dismiss();
    }

}
