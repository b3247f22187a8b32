/*
 * Handles the delete button in a selected-photo cell. It updates GalleryManager, removes the
 * Detail from the parent's image selection, and reloads the parent so the grid redraws without it.
 */
package cn.zalvovo.shopping.ui.show;

import android.view.View;

import cn.zalvovo.shopping.model.Detail;
import cn.zalvovo.shopping.util.GalleryManager;

import com.zazaj.travel.sanya.R;

class PhotoDeleteListener implements View.OnClickListener {
    final PublishedPhotoAdapter owner;
    private Detail item;


    public PhotoDeleteListener(PublishedPhotoAdapter owner, Detail item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_image: {
                // toggleItem runs only when text and name differ; when they are equal, only the
                // removal and reload below happen.
                if (!item.text.equals(item.name)) {
                    GalleryManager.getInstance().toggleItem(item.text, item.name);
                }
                // The removal must come before reload so that the rebuilt grid no longer contains
                // this Detail.
                owner.parent.imageSelection.removeImage(item);
                owner.parent.reload();
                break;
            }
            default:
                break;
        }

    }
}
