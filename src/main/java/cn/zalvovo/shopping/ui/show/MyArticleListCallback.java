package cn.zalvovo.shopping.ui.show;

import android.content.Context;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.Post;

import java.util.List;

/**
 * Applies a page of the user's own posts to TopicFragment, replacing on refresh and appending on
 * paging.
 */
class MyArticleListCallback extends ResponseCallback<List<Post>>
{
    final TopicFragment fragment;
    final boolean isRefresh;

    MyArticleListCallback( TopicFragment fragment ,
                           boolean isRefresh )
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
        // An empty list shows the error page; a filled list keeps its items and shows a brief
        // message.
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
        if ( contentList != null && contentList.size() > 0 )
        {
            fragment.hideLoading();
            // Replaces when refreshing or when nothing is held yet, so the first page is never
            // appended.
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
            // No items counts as NO_MORE_DATA, shown through the same paths as other failures; an
            // empty refresh drops the old items first.
            if ( isRefresh )
            {
                fragment.adapter.clear();
            }
            onFailure(context, ResultCode.NO_MORE_DATA, adSlots);
        }
        // 满12条时才允许继续上拉加载
        fragment.listView.setPullLoadEnable( contentList != null && contentList.size() >= 12 );
    }

    /**
     * Called anytime a request is finished.
     */
    @Override
    public void onComplete( Context context, ResultCode responseCode, AdSlots adSlots )
    {
        // Called after every response, so the refresh and load-more spinners always stop.
        fragment.listView.n();
        fragment.listView.l();
    }
}
