package cn.zalvovo.shopping.ui.show;

import cn.zalvovo.shopping.model.Detail;

import java.util.ArrayList;

/**
 * The photos picked for a post, newest first. The album screen gets the list itself and changes it
 * as photos are ticked.
 */
public class ImageSelection {

    private final ArrayList<Detail> images = new ArrayList<Detail>();

    public ArrayList<Detail> getImages() {
        // Returns the live list, not a copy, so changes made by callers show up here.
        return images;
    }

    public void removeImage(Detail image) {
        images.remove(image);
    }
}
