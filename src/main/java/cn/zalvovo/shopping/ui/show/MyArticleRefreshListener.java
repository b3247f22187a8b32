/*
 * Forwards the waterfall list's callbacks to TopicFragment.loadData using the list view's context.
 * a passes isRefresh true and b passes false, so the method that is called is the only thing that
 * decides the flag.
 */
package cn.zalvovo.shopping.ui.show;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.c;

class MyArticleRefreshListener implements c
{
    final TopicFragment fragment;

    MyArticleRefreshListener( TopicFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void a( PlaWaterfallListView view )
    {
        fragment.loadData(view.getContext(), true );
    }

    @Override
    public void b( PlaWaterfallListView view )
    {
        fragment.loadData(view.getContext(), false );
    }
}
