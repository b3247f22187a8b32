/*
 * Lists the user's own articles in a waterfall list, loaded 12 at a time from the account API,
 * with pull-to-refresh and a clickable R.id.rl_go_show row. The root view is built once and kept
 * across onCreateView calls, so the first load happens only when the view is first created.
 * loadData is the fetch path used by first creation, refresh(Context) and, through the pull
 * listener, reload(). Tapping an item opens TopicDetailPageFragment with the chosen Post.
 */
package cn.zalvovo.shopping.ui.show;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zalvovo.shopping.adapter.ShowPicAdapter;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.ui.AbstractFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;
import org.aurora.library.views.waterfall.PLA.view.PlaListViewListener;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;

public class TopicFragment extends AbstractFragment implements org.aurora.library.views.waterfall.PLA.lib.internal.m {

    PlaWaterfallListView listView;
    ShowPicAdapter adapter;
    private View rootView;

    private PlaListViewListener pullListener = new MyArticleRefreshListener(this);

    private void initViews() {
        listView = (PlaWaterfallListView) rootView.findViewById(android.R.id.list);
        // Load-more starts out disabled.
        listView.setPullLoadEnable(false);
        adapter = new ShowPicAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(pullListener);
        listView.setOnItemClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_go_show)).setOnClickListener(new ArticleClickListener(this));
    }

    void loadData(final Context context, final boolean refresh) {
        // The loading view covers the container only while the list is empty, so refreshing a
        // filled list keeps its items visible.
        if (adapter.getCount() == 0) {
            showLoading(R.id.my_article_container);
        }
        // A refresh requests from offset 0; otherwise the current item count is the next offset,
        // so 24 loaded items request offset 24 and the next 12.
        int offset = refresh ? 0 : adapter.getCount();
        ApiManager.getAccountApi().loadMyArticles(context, offset,
                12, new MyArticleListCallback(this, refresh));
    }

    public void reload() {
        // Only a list holding exactly one item is cleared before the refresh; lists of any other
        // size are left as they are.
        if (adapter.getCount() == 1) {
            adapter.clear();
        }
        // Takes the same path as a user's pull-down, through the pull listener's onRefresh.
        pullListener.onRefresh(listView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching rootView keeps the loaded list when the fragment's view is recreated and avoids
        // a second initial load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_article, null);
            initViews();
            if (getActivity() != null) {
                loadData(getActivity(), true);
            }
        }
        return rootView;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.my_topic);
    }

    @Override
    public void a(PLA_AdapterView<?> parent, View view, int position, long id) {
        // The object at the tapped position is cast to Post and stored under bundle_show_bean, the
        // key that TopicDetailFragment and AtlasFragment also read.
        Post post = (Post) parent.j(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_show_bean", post);
        startFragment(new TopicDetailPageFragment(), bundle);
    }
    @Override
    public void refresh(Context context) {
        // The first page is reloaded before super.refresh runs, and only while the fragment is
        // attached.
        if (getActivity()!=null){
            loadData(getActivity(),true);
        }
        super.refresh(context);
    }
}
