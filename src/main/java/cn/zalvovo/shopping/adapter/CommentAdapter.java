/*
 * List adapter for comments, built on AbstractListAdapter. newView inflates a comment row and
 * stores a CommentHolder with its four views as the row's tag. bindView reads that holder back and
 * fills in the avatar, the nickname, the formatted post time and the text. setComments replaces
 * the list and appendComments adds to it.
 */
package cn.zalvovo.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zazaj.travel.sanya.R;

import java.util.List;

import cn.zalvovo.shopping.model.Comment;
import cn.zalvovo.shopping.util.DateFormatter;
import cn.zalvovo.shopping.util.ImageHelper;

public class CommentAdapter extends AbstractListAdapter<Comment>{

    @Override
    protected View newView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
        CommentHolder holder = new CommentHolder();
        holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        holder.time = (TextView) view.findViewById(R.id.tv_post_time);
        holder.nickName = (TextView) view.findViewById(R.id.tv_nick_name);
        holder.content = (TextView) view.findViewById(R.id.tv_content);
        // bindView casts this tag back, so any view passed to bindView must have come from
        // newView.
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position) {
        CommentHolder holder = (CommentHolder) view.getTag();
        Comment comment = getItem(position);

        ImageHelper.loadCircleIcon(holder.avatar, comment.headUrl);

        // A comment carries no author id, so with no nickname the app name is shown, not the
        // signed-in user's id.
        holder.nickName.setText(TextUtils.isEmpty(comment.nickName) ? view.getContext().getString(R.string.app_name) : comment.nickName);
        holder.time.setText(DateFormatter.formatTime(comment.postTime));
        holder.content.setText(comment.content);
    }

    public void setComments(List<Comment> list) {
        // A null or empty list is ignored, so this method cannot clear the comments already shown.
        if (list != null && list.size() > 0) {
            // The caller's list is kept by reference, not copied, so later appends add into that
            // same list object.
            this.items = list;
            notifyDataSetChanged();
        }
    }

    public void appendComments(List<Comment> list) {
        // Null or empty input is ignored here as well, and no change notification is sent.
        if(list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
}
