/*
 * Reports the result of posting a comment from TopicDetailPageFragment and then tidies that page.
 * TopicDetailClickListener builds it with itself as parent and hands it to postContent. onFailure
 * or onSuccess reports the outcome. onComplete closes the progress dialog the listener opened,
 * empties the comment box and reloads the attached comments list, if there is one.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.ui.comment.CommentsFragment;

import com.zazaj.travel.sanya.R;

class CommentCommitCallback extends ResponseCallback<Void>
{
    final TopicDetailClickListener parent;

    CommentCommitCallback( TopicDetailClickListener parent )
    {
        this.parent = parent;
    }

    @Override
    public void onFailure( Context context, ResultCode responseCode, AdSlots adSlots )
    {
        org.aurora.library.views.a.a( R.string.commit_falied );
    }

    @Override
    public void onSuccess( Context context, Void aVoid, AdSlots adSlots )
    {
        org.aurora.library.views.a.a( R.string.commit_succed );
    }

    @Override
    public void onComplete( Context context, ResultCode responseCode, AdSlots adSlots )
    {
        if ( parent.detailFragment.dialog != null && parent.detailFragment.dialog.isShowing() )
        {
            parent.detailFragment.dialog.dismiss();
        }
        // onComplete never reads responseCode, so the box is emptied whatever the outcome.
        parent.detailFragment.commentEdit.setText( "" );
        // Looks up by the tag TopicDetailFragment uses when adding CommentsFragment; with no
        // match nothing reloads.
        CommentsFragment fragment = ( CommentsFragment ) parent.detailFragment.getActivity().getSupportFragmentManager().findFragmentByTag( "TopicCommentsFragment" );
        if ( fragment != null )
        {
            fragment.reload();
        }
    }
}
