/*
 * Holds the scaling image and description views of one post row, stored as the row's tag.
 */
package cn.zalvovo.shopping.adapter;

import android.widget.TextView;

import org.aurora.library.views.waterfall.PLA.alternative.widget.ScaleImageView;

final class ShowPicViewHolder {
    ScaleImageView image;
    TextView description;
}
