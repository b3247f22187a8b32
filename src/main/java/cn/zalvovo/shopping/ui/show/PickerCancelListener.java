/*
 * Closes the picker popup and does nothing else, so neither the selection nor the host changes.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
    final PhotoPickerPopup popup;
    final PhotoPickerHost owner;


    PickerCancelListener(PhotoPickerPopup popup, PhotoPickerHost owner) {
        this.popup = popup;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
