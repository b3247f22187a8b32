/*
 * Turns the waterfall list's callbacks into TopicListFragment loads: a restarts from offset 0, and
 * b fetches the page after the current items.
 */
package cn.zalvovo.shopping.ui.show;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.c;

class TopicListRefreshListener implements c
{
    final TopicListFragment fragment;

    TopicListRefreshListener( TopicListFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void a( PlaWaterfallListView view )
    {
        // Without an attached activity there is no context, so the call is dropped.
        if ( fragment.getActivity() != null )
        {
            fragment.loadTopics( fragment.getActivity(), true );
        }
    }

    @Override
    public void b( PlaWaterfallListView view )
    {
        if ( fragment.getActivity() != null )
        {
            fragment.loadTopics( fragment.getActivity(), false );
        }
    }
}
