/*
 * Shows a topic that arrives as a serialized Post under bundle_show_bean. onCreate reads the Post.
 * createContentView inflates the layout, and bindViews fills the avatar, nickname, description and
 * picture list, then swaps a CommentsFragment for that topic into the comments container. Tapping
 * a picture goes through OtherTopicItemClickListener, which reads showBean to open the atlas.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.ui.SlicedExitFragment;
import cn.zalvovo.shopping.ui.comment.CommentsFragment;
import cn.zalvovo.shopping.util.ImageHelper;
import cn.zalvovo.shopping.widget.CircleImageView;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.waterfall.PLA.lib.internal.m;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;

public class OtherTopicDetailFragment extends SlicedExitFragment
{
    /**
     * Set once in onCreate and read by bindViews and the item click listener; it stays null when
     * there are no arguments.
     */
    Post showBean;
    private m itemClickListener = new OtherTopicItemClickListener(this);

    private CommentsFragment createCommentsFragment()
    {
        CommentsFragment commentsFragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        // The topic id travels under bundle_key_id.
        bundle.putInt( "bundle_key_id", showBean.id );
        commentsFragment.setArguments( bundle );
        return commentsFragment;
    }

    private void showComments()
    {
        // The tag TopicCommentsFragment is the one CommentCommitCallback looks up to reload
        // comments.
        CommentsFragment commentsFragment = createCommentsFragment();
        // 显示评论
        getFragmentManager().beginTransaction().replace( R.id.other_comments_layout, commentsFragment, "TopicCommentsFragment" ).commit();
    }

    private void bindViews( View view )
    {
        // 头像
        CircleImageView profileView = (CircleImageView) view.findViewById( R.id.other2_iv_avatar );
        // 昵称
        TextView nickTextView = (TextView) view.findViewById( R.id.other2_tv_nick_name );
        // 文字描述
        TextView descView = (TextView) view.findViewById( R.id.other2_tv_post_content );

        ImageHelper.loadCircleIcon( profileView, showBean.headUrl );

        int uid = ApiManager.getSignatureApi().getUserId( getActivity() );
        // With no nickname, the label becomes the app name followed by the signed-in user's id
        // from the signature API, e.g. the app name then 42 for uid 42.
        nickTextView.setText( !TextUtils.isEmpty( showBean.nickName ) ? showBean.nickName : getActivity().getResources().getString( R.string.app_name ) + uid );
        descView.setText( showBean.description );
        // An empty description hides the view completely, so it takes no space.
        descView.setVisibility( !TextUtils.isEmpty( showBean.description ) ? View.VISIBLE : View.GONE );

        // 照片列表
        PlaWaterfallListView picList = (PlaWaterfallListView) view.findViewById( R.id.other2_show_list );
        picList.setOnItemClickListener( itemClickListener );
        // Pulling is off because every picture already comes from showBean.
        picList.setPullEnable( false );
        picList.setAdapter( new OtherPicAdapter( showBean.picUrls ) );
        showComments();
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        Bundle bundle = getArguments();
        if ( bundle != null )

        {
            // A missing key leaves showBean null, and bindViews would then fail.
            showBean = (Post) bundle.getSerializable( "bundle_show_bean" );
        }
    }

    @Override
    protected View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.other_fragment_topic_detail, null );
        bindViews( view );
        return view;
    }
}
