package cn.zalvovo.shopping.ui.show;

import android.widget.ImageView;

/**
 * Holds the picture view of one OtherPicAdapter cell, stored as its tag.
 */
final class OtherPicViewHolder
{
    ImageView imageView;
}
