/*
 * Caches a picture cell's ImageView in the view tag, so binding skips findViewById.
 */
package cn.zalvovo.shopping.ui.show;

import android.widget.ImageView;

final class PicViewHolder
{
    ImageView imageView;
}
