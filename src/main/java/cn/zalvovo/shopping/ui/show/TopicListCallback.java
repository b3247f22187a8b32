package cn.zalvovo.shopping.ui.show;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.Post;

import java.util.List;

/**
 * Applies a page of topics to TopicListFragment, replacing on refresh and appending on paging.
 */
class TopicListCallback extends ResponseCallback<List<Post>>
{
    final TopicListFragment fragment;
    final boolean isRefresh;

    TopicListCallback( TopicListFragment fragment, boolean isRefresh )
    {
        this.fragment = fragment;

        this.isRefresh = isRefresh;
    }

    /**
     * Called if the API call was a failure.
     */
    @Override
    public void onFailure( Context context, ResultCode responseCode, AdSlots adSlots )
    {
        // With an empty list the error replaces the content; otherwise only a brief message is
        // shown and items stay.
        if ( fragment.adapter.getCount() == 0 )
        {
            fragment.showError( responseCode.message );
        }
        else
        {
            org.aurora.library.views.a.a( responseCode.message );
        }
    }

    /**
     * Called if the API call was a success.
     */
    @Override
    public void onSuccess( Context context, List<Post> contentList, AdSlots adSlots )
    {
        // An empty or null page counts as NO_MORE_DATA and goes through onFailure.
        if ( contentList != null && contentList.size() > 0 )
        {
            fragment.hideLoading();
            // An empty adapter is replaced even when paging, so a first page never appends.
            if ( isRefresh || fragment.adapter.getCount() == 0 )
            {
                fragment.adapter.setItems( contentList );
            }
            else
            {
                fragment.adapter.appendItems( contentList );
            }
        }
        else
        {
            // Pull-load is still re-evaluated below and is turned off, as the list is short. An
            // empty refresh drops the old items first.
            if ( isRefresh )
            {
                fragment.adapter.clear();
            }
            onFailure( context, ResultCode.NO_MORE_DATA, adSlots );
        }
        // 一页12条，满页时才允许继续上拉加载
        fragment.listView.setPullLoadEnable( contentList != null && contentList.size() >= 12 );
    }

    /**
     * Called anytime a request is finished.
     */
    @Override
    public void onComplete( Context context, ResultCode responseCode, AdSlots adSlots )
    {
        // Runs after success and failure alike, so both refresh and load-more indicators always
        // stop.
        fragment.listView.n();
        fragment.listView.l();
    }
}
