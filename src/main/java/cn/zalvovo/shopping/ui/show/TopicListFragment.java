/*
 * Shows topics as a waterfall list, paged twelve posts at a time. onCreateView builds the layout
 * once and loads the first page. TopicListRefreshListener, refreshList and refresh all lead to
 * loadTopics, and TopicListCallback fills the shared adapter and listView. A tapped post opens
 * TopicDetailPageFragment, and the publish button goes through ArticleClickListener.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.shopping.adapter.ShowPicAdapter;
import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.ui.AbstractFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;
import org.aurora.library.views.waterfall.PLA.lib.internal.m;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.c;

public class TopicListFragment extends AbstractFragment implements m
{
    PlaWaterfallListView listView;
    ShowPicAdapter adapter;
    private View rootView;
    private c refreshListener = new TopicListRefreshListener(this);

    private void initViews()
    {
        listView = (PlaWaterfallListView) rootView.findViewById( android.R.id.list );
        //上拉加载
        listView.setPullLoadEnable(false);

        adapter = new ShowPicAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(refreshListener);
        listView.setOnItemClickListener( this );
        ViewGroup publishButton = (ViewGroup) rootView.findViewById( R.id.rl_go_show );
        publishButton.setOnClickListener( new ArticleClickListener( this ) );

    }


    void loadTopics( Context context, boolean isRefresh )
    {
        if ( adapter.getCount() == 0 )
        {
            // The loading view covers the container only while the list is empty, so later pages
            // load without it.
            showLoading( R.id.fragment_topic_container );
        }
        // Example: with 24 items, a page load asks for 12 from offset 24, while a refresh asks
        // again from 0. TopicListCallback then appends or replaces accordingly.
        int from = isRefresh ? 0 : adapter.getCount();
        ApiManager.getAccountApi().getTopics( context, from, 12, new TopicListCallback( this, isRefresh ) );
    }

    public void refreshList()
    {
        // Goes through the listener's a, which reloads from offset 0 if the fragment is attached.
        refreshListener.a(listView);
    }

    /**
     * 布局只创建一次，创建时加载第一页
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        if ( rootView == null )
        {
            rootView = inflater.inflate( R.layout.fragment_topic, null );
            initViews();
            // getActivity() may be null when detached; the first page loads only with a context.
            if ( getActivity() != null )
            {
                loadTopics( getActivity(), true );
            }
        }
        return rootView;
    }

    @Override
    protected String getTitle()
    {
        return getString( R.string.topic );
    }

    @Override
    public void a( PLA_AdapterView<?> parent, View view, int position, long id )
    {
        // The clicked item is cast to Post and handed whole to the detail page.
        Post post = (Post) parent.j( position );

        Bundle bundle = new Bundle();
        bundle.putSerializable( "bundle_show_bean", post );
        startFragment( new TopicDetailPageFragment(), bundle );
    }

    @Override
    public void refresh( Context context )
    {
        super.refresh( context );
        if ( getActivity() != null )
        {
            loadTopics( getActivity(), true );
        }
    }


}
