/*
 * Caches one bucket row's thumbnail, selection mark, name and count views so recycled rows skip
 * the view lookups.
 */
package cn.zalvovo.shopping.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageBucketViewHolder {

    final ImageBucketAdapter owner;
    ImageView thumbView;
    ImageView selectedIcon;
    TextView nameText;
    TextView countText;

    ImageBucketViewHolder(ImageBucketAdapter owner) {
        this.owner = owner;
    }
}
