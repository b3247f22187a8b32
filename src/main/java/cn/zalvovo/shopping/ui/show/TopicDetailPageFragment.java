/*
 * Shows one topic page for a Post passed as bundle_show_bean. The page has a delete icon, a bottom
 * bar that opens a comment box, and a container filled by a second fragment. onCreate reads the
 * Post. createContentView wires the views in bindViews, then picks the lower fragment by owner.
 * The package-private fields are state read by the click listeners and their callbacks.
 */
package cn.zalvovo.shopping.ui.show;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.ui.SlicedExitFragment;

import com.zazaj.travel.sanya.R;

public class TopicDetailPageFragment extends SlicedExitFragment
{
    Post showBean;
    View commentLayout;
    View bottomBar;
    EditText commentEdit;
    ImageView commentButton;
    /**
     * The confirmation and both progress dialogs all pass through this field, so showing a new one
     * overwrites the reference.
     */
    Dialog dialog;
    /**
     * 监听文字输入变化
     */
    private TextWatcher commentWatcher = new CommentTextWatcher( this );
    private View.OnClickListener buttonClickListener = new TopicDetailClickListener( this );
    /**
     * Package-private so TopicDetailClickListener can hand it to the delete confirmation.
     */
    View.OnClickListener deleteClickListener = new DeleteClickListener( this );

    private TopicDetailFragment createTopicDetailFragment()
    {
        TopicDetailFragment detailFragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable( "bundle_show_bean", showBean );
        detailFragment.setArguments( bundle );
        return detailFragment;
    }

    private OtherTopicFragment createOtherShowFragment()
    {
        OtherTopicFragment otherFragment = new OtherTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable( "bundle_show_bean", showBean );
        otherFragment.setArguments( bundle );
        return otherFragment;
    }

    private void showBottomFragment()
    {
        int uid = ApiManager.getSignatureApi().getUserId( getActivity() );
        // The owner's uid chooses the lower part: TopicDetailFragment for the signed-in user's own
        // topic, OtherTopicFragment for anyone else's.
        SlicedExitFragment bottomFragment = uid == showBean.uid ? createTopicDetailFragment() : createOtherShowFragment();
        getFragmentManager().beginTransaction().replace( R.id.topic_container, bottomFragment ).commit();
    }

    private void bindViews( View view )
    {
        ImageView deleteBtn = (ImageView) view.findViewById( R.id.iv_delete_show );
        deleteBtn.setOnClickListener( buttonClickListener );
        if ( ApiManager.getSignatureApi().isLoggedIn( getActivity() ) )
        {
            String userId = String.valueOf( ApiManager.getSignatureApi().getUserId( getActivity() ) );
            // When not logged in, the visibility is left as the layout sets it. When logged in
            // with uid 7, a Post with uid 7 shows the icon and any other uid hides it.
            deleteBtn.setVisibility( TextUtils.equals( String.valueOf( showBean.uid ), userId ) ? View.VISIBLE
                    : View.GONE );
        }

        bottomBar = view.findViewById( R.id.ll_bottom_btn );
        bottomBar.setOnClickListener( buttonClickListener );
        commentLayout = view.findViewById( R.id.float_comment_layout );

        commentEdit = (EditText) view.findViewById( R.id.comment_edit );
        commentEdit.addTextChangedListener( commentWatcher );

        commentButton = (ImageView) view.findViewById( R.id.btn_comment );
        // Starts disabled, so the comment can be sent only after something enables the button.
        commentButton.setEnabled( false );
        commentButton.setOnClickListener( buttonClickListener );
    }

    @Override
    protected String getTitle()
    {
        return getString( R.string.topic_title );
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        Bundle bundle = getArguments();
        if ( bundle != null )
        {
            showBean = (Post) bundle.getSerializable( "bundle_show_bean" );
        }
    }

    @Override
    protected View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_main_topic_detail, null );
        bindViews( view );
        // Needs showBean from onCreate, and commits a new fragment into topic_container each time
        // the view is created.
        showBottomFragment();
        return view;
    }


}
