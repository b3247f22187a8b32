/*
 * Caches one grid cell's thumbnail, selection mark and name views, which ImageGridClickListener
 * also updates directly.
 */
package cn.zalvovo.shopping.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder {


    final ImageGridAdapter owner;
    ImageView thumb;
    ImageView selectedIcon;
    TextView nameText;

    ImageGridViewHolder(ImageGridAdapter owner) {
        this.owner = owner;
    }
}
