/*
 * Shows one Post in detail: the author's avatar and nickname, the description, the post's pictures
 * in a waterfall list, and a CommentsFragment for the post placed in R.id.comments_layout.
 * onCreate has to run first, because it reads the Post from the arguments. createContentView then
 * binds every view from that Post and commits the comments transaction. Clicks on the avatar and
 * on list items go to listeners built with this fragment.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.ui.SlicedExitFragment;
import cn.zalvovo.shopping.ui.comment.CommentsFragment;
import cn.zalvovo.shopping.util.ImageHelper;
import cn.zalvovo.shopping.widget.CircleImageView;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;

public class TopicDetailFragment extends SlicedExitFragment {

    /**
     * Package-visible; onCreate sets it, and createCommentsFragment and bindViews read it after
     * that.
     */
    Post item;
    private org.aurora.library.views.waterfall.PLA.lib.internal.m listener = new ShowItemClickListener(this);

    private CommentsFragment createCommentsFragment() {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        // The comments fragment identifies the post only by its id, stored under bundle_key_id.
        args.putInt("bundle_key_id",item.id);
        fragment.setArguments(args);
        return fragment;
    }

    private void showComments() {
        CommentsFragment fragment = createCommentsFragment();
        // replace swaps out any fragment already in the comments container, so rebuilding the view
        // does not stack a second copy.
        getFragmentManager().beginTransaction().replace(R.id.comments_layout, fragment, "TopicCommentsFragment").commit();
    }

    private void bindViews(View view) {
        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
        TextView nickName = (TextView) view.findViewById(R.id.tv_nick_name);
        TextView content = (TextView) view.findViewById(R.id.tv_post_content);
        ImageHelper.loadCircleIcon(avatar, item.headUrl);
        Integer number = item.uid;
        avatar.setOnClickListener(new ProfileClickListener(this));
        // With no nickname, the app name followed by the author's uid is shown instead.
        nickName.setText(TextUtils.isEmpty(item.nickName) ? getActivity().getResources().getString(R.string.app_name) + number : item.nickName);
        content.setText(item.description);
        // A null or empty description hides the text view entirely instead of leaving a blank
        // area.
        content.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        PlaWaterfallListView list = (PlaWaterfallListView) view.findViewById(R.id.show_list);
        list.setOnItemClickListener(listener);
        // Pull is disabled; the list's pictures come only from item.picUrls and are set once here.
        list.setPullEnable(false);
        list.setAdapter(new DetailPicAdapter(item.picUrls));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            item = (Post) bundle.getSerializable("bundle_show_bean");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_detail, null);
        bindViews(view);
        // Comments are attached in the same pass that builds the view, so each new content view
        // commits a fresh CommentsFragment transaction.
        showComments();
        return view;
    }
}
