package cn.zalvovo.shopping.ui.show;

import android.widget.ImageView;

/**
 * Caches the image view in the row's tag so bindView avoids findViewById.
 */
final class PhotoViewHolder {
	ImageView imageView;
}
