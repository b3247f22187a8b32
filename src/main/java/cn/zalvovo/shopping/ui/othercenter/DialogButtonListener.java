/*
 * Dialog button handler: creates a PhotoPickerPopup from owner.owner, the clicked view's context,
 * owner.owner.popupParent and the arguments 5 and 7, then dismisses and cancels the dialog.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.app.AlertDialog;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {

    final MenuClickListener owner;
    final AlertDialog dialog;

    DialogButtonListener(final MenuClickListener owner, final AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new PhotoPickerPopup(owner.owner, v.getContext(), owner.owner.popupParent, 5, 7);
        dialog.dismiss();
        dialog.cancel();
    }
}
