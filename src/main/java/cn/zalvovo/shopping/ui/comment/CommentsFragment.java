package cn.zalvovo.shopping.ui.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.shopping.adapter.CommentAdapter;
import cn.zalvovo.shopping.api.ShopApi;
import cn.zalvovo.shopping.ui.AbstractFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

/**
 * The comments of a post (its id under "bundle_key_id"), 12 a page, with pull to refresh and load
 * more. Detail pages add it under the tag "TopicCommentsFragment" and reload it after a comment is
 * sent.
 */
public class CommentsFragment extends AbstractFragment implements XListViewListener {

    XListView listView;
    CommentAdapter adapter = new CommentAdapter();
    private View rootView;
    private int articleId;

    /**
     * Refresh reads from offset 0. Load-more reads from the number already shown, e.g. 24 comments
     * loaded gives offset 24 for the third page.
     */
    void loadComments(Context context, boolean isRefresh) {
        // The loading view covers the container only when nothing is listed, so a refresh over
        // existing comments keeps them visible.
        if (adapter.getCount() == 0) {
            showLoading(R.id.comments_container);
        }
        int offset = isRefresh ? 0 : adapter.getCount();
        ShopApi.loadComments(context, articleId, offset, 12, new CommentListCallback(this, isRefresh));
    }

    /**
     * Loads the first page again, e.g. with a comment just sent.
     */
    public void reload() {
        // Without an attached activity there is no context, so the reload is skipped.
        if (getActivity() != null) {
            loadComments(getActivity(), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the id stays 0.
            articleId = bundle.getInt("bundle_key_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept, so coming back to the fragment neither rebuilds the
        // list nor loads it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_comments, null);
            listView = (XListView) rootView.findViewById(R.id.comment_list);
            // Load-more stays off until a full page arrives.
            listView.setPullLoadEnable(false);
            listView.setAdapter(adapter);
            listView.setXListViewListener(this);
            reload();
        }
        return rootView;
    }

    @Override
    public void refresh(Context context) {
        super.refresh(context);
        loadComments(context, true);
    }

    @Override
    public void onRefresh(XListView view) {
        loadComments(view.getContext(), true);
    }

    @Override
    public void onLoadMore(XListView view) {
        loadComments(view.getContext(), false);
    }
}
