/*
 * Holds the views of one cell in a PublishedPhotoAdapter grid and binds a Detail to it. A cell
 * whose Detail has no text shows the add-picture placeholder without a delete button, and at
 * position 7 that cell is hidden entirely. Any other cell shows the image decoded from the
 * Detail's icon path, with a delete button. Cell sizing is posted to the view's queue, using the
 * screen width captured at construction.
 */
package cn.zalvovo.shopping.ui.show;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zalvovo.shopping.CatShopApplication;
import cn.zalvovo.shopping.model.Detail;
import cn.zalvovo.shopping.util.ScreenUtils;

import com.zazaj.travel.sanya.R;

import org.aurora.library.graphics.BitmapHelper;

public class TopicImageHolder {
    ImageView image;
    RelativeLayout imageContainer;
    private ImageView deleteButton;
    final PublishedPhotoAdapter owner;

    public TopicImageHolder(PublishedPhotoAdapter owner, View view) {
        this.owner = owner;
        image = (ImageView) view.findViewById(R.id.item_grida_image);
        deleteButton = (ImageView) view.findViewById(R.id.iv_delete_image);
        imageContainer = (RelativeLayout) view
                .findViewById(R.id.rl_image);
        // The screen width is read now, and TopicImageSizer later splits it into thirds.
        int size = CatShopApplication.screenWidth;
        view.post(new TopicImageSizer(this, owner, size));
    }


    public void bind(Detail item, int position) {
        // A new listener is created on each bind, so the button deletes the Detail now shown and
        // not one from an earlier binding of this cell.
        deleteButton.setOnClickListener(new PhotoDeleteListener(owner, item));
        // The cell is reset to visible first because a reused cell may have been hidden at
        // position 7.
        imageContainer.setVisibility(View.VISIBLE);
        if (item.text == null) {
            image.setImageBitmap(BitmapFactory.decodeResource(owner.parent.getResources(), R.drawable.icon_addpic_unfocused));
            deleteButton.setVisibility(View.GONE);
            if (position == 7) {
                imageContainer.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
        } else {
            // Decoded from the file path in icon, with 480dp converted to pixels passed as both
            // the width and the height bound.
            Bitmap output = BitmapHelper
                    .decodeSampledBitmapFromFile(
                            item.icon,
                            ScreenUtils.dip2px(owner.parent.getActivity(), 480f),
                            ScreenUtils.dip2px(owner.parent.getActivity(), 480f));
            image.setImageBitmap(output);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

}
