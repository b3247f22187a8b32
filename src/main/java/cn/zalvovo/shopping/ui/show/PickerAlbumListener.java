/*
 * Opens AlbumFragment with the host's currently selected images and their count in the arguments,
 * then dismisses the popup.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.view.View;

import cn.zalvovo.shopping.ui.AlbumFragment;

class PickerAlbumListener implements View.OnClickListener {
    final PhotoPickerPopup popup;
    final PhotoPickerHost owner;


    PickerAlbumListener(PhotoPickerPopup popup, PhotoPickerHost owner) {
        this.popup = popup;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The count and the list come from getImages() at click time; for example, three selected
        // images give count 3.
        args.putInt("count", popup.owner.imageSelection.getImages().size());
        args.putSerializable("image",
                popup.owner.imageSelection.getImages());
        popup.owner.startFragment(new AlbumFragment(),
                args, AlbumFragment.class.getName(), "AlbumFragment");
        popup.dismiss();
    }

}
