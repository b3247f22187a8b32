/*
 * Finishes a topic deletion started from TopicDetailPageFragment. After the API replies it reports
 * success or failure, closes the progress dialog and refreshes each list that may still show the
 * topic. The home tab list and the personal center's topic tab are found by tag through the
 * activity's fragment manager. A standalone TopicFragment is tried only when no personal center is
 * attached. The detail page then closes with goBack.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.ui.MainTabFragment;
import cn.zalvovo.shopping.ui.othercenter.PersonalCenterFragment;

import com.zazaj.travel.sanya.R;

class DeleteCallback extends ResponseCallback<Void>
{
    final DeleteClickListener parent;

    DeleteCallback( DeleteClickListener parent )
    {
        this.parent = parent;
    }

    @Override
    public void onFailure( Context context, ResultCode responseCode, AdSlots adSlots )
    {
        org.aurora.library.views.a.a( R.string.delete_failed );
    }

    @Override
    public void onSuccess( Context context, Void aVoid, AdSlots adSlots )
    {
        org.aurora.library.views.a.a( R.string.delete_success );
    }

    @Override
    public void onComplete( Context context, ResultCode responseCode, AdSlots adSlots )
    {
        if ( parent.detailFragment.dialog != null && parent.detailFragment.dialog.isShowing() )
        {
            parent.detailFragment.dialog.dismiss();
        }
        // 刷新列表
        MainTabFragment fragment = ( MainTabFragment ) parent.detailFragment.getActivity().getSupportFragmentManager().findFragmentByTag( "HomeFragment" );
        if ( fragment != null )
        {
            // Index 2 of the home tab fragment is cast to TopicListFragment, and its refreshList
            // reloads it from offset 0.
            TopicListFragment topicListFragment = ( TopicListFragment ) fragment.getFragment( 2 );
            if ( topicListFragment != null )
            {
                topicListFragment.refreshList();
            }
        }
        // Tab 2 of the personal center is its TopicFragment, reloaded once that tab has been built.
        PersonalCenterFragment pFragment = (PersonalCenterFragment) parent.detailFragment.getActivity().getSupportFragmentManager().findFragmentByTag( "PersonalCenterFragment" );
        if ( pFragment != null )
        {
            if ( pFragment.getFragment( 2 ) != null )
            {
                ( (TopicFragment) pFragment.getFragment( 2 ) ).reload();
            }
        }
        // my topics opened alone from the drawer
        else if ( parent.detailFragment.getActivity().getSupportFragmentManager().findFragmentByTag( "TopicFragment" ) != null )
        {
            ( (TopicFragment) parent.detailFragment.getActivity().getSupportFragmentManager().findFragmentByTag( "TopicFragment" ) ).reload();
        }
        // This runs after the refreshes and whatever responseCode says, since onComplete does not
        // check it, so the page closes after a failed delete as well.
        parent.detailFragment.goBack();
    }
}
