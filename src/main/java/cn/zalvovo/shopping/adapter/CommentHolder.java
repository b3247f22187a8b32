package cn.zalvovo.shopping.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views cached on a comment row's tag.
 */
final class CommentHolder {
    ImageView avatar;
    TextView nickName;
    TextView time;
    TextView content;
}
