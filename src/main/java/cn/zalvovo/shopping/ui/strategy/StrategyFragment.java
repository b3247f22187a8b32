/*
 * Shows the shop API's strategy list under a banner header, with pull-to-refresh and paged loading
 * of 12 items at a time. The root view is built once and reused, so initViews and its first loads
 * run only on the first onCreateView. Start-up, pull-down and refresh(Context) each load the
 * banners and the first page, while load-more fetches from the current count. StrategyLoadCallback
 * applies the page results and BannerListCallback the banners. The banner's auto-fling runs only
 * between onResume and onPause.
 */
package cn.zalvovo.shopping.ui.strategy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.zalvovo.shopping.adapter.BannerImageBinder;
import cn.zalvovo.shopping.adapter.OnBannerClickListener;
import cn.zalvovo.shopping.adapter.StrategyAdapter;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.banner.Banner;
import cn.zalvovo.shopping.banner.IndicatorAlignment;
import cn.zalvovo.shopping.ui.AbstractFragment;
import cn.zalvovo.shopping.util.DisplayUtils;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.list.xlistview.XListView;

public class StrategyFragment extends AbstractFragment {

    /**
     * Read by the callbacks and listeners in this package, such as StrategyLoadCallback and
     * CollectResultCallback.
     */
    XListView listView;
    BannerImageBinder bannerAdapter;
    StrategyAdapter strategyAdapter;
    private Banner banner;

    /**
     * Created together with the fragment, before any view exists; it holds only a reference back
     * to this fragment.
     */
    private OnBannerClickListener bannerClickListener = new BannerClickListener(this);
    private View rootView;

    /**
     * Builds the list once per cached root view: the banner becomes a list header, listeners are
     * bound, and the first banner and page loads start only if getActivity() is non-null.
     */
    private void initViews() {
        listView = (XListView) rootView.findViewById(R.id.strategy_listView);
        // Load-more stays off until StrategyLoadCallback receives a full page of 12.
        listView.setPullLoadEnable(false);
        banner = createBanner(rootView.getContext());
        bannerAdapter = new BannerImageBinder(bannerClickListener);
        banner.setAdapter(bannerAdapter);
        strategyAdapter = new StrategyAdapter();
        listView.setAdapter(strategyAdapter);
        listView.addHeaderView(banner);
        bindListeners();
        // Banners load with the root view's context, which does not depend on getActivity().
        loadBanners(rootView.getContext());
        // getActivity() is checked on every load path because loadData passes it straight on as the request
        // context.
        if (getActivity() != null) {
            loadData(getActivity(), true);
        }
    }

    private void bindListeners() {
        strategyAdapter.setLoginListener(new LoginPromptListener(this));
        strategyAdapter.setItemClickListener(new StrategyItemListener(this));
        listView.setXListViewListener(new StrategyRefreshListener(this));
    }

    void loadData(final Context context, final boolean refresh) {
        // The loading view appears only while the list is empty, so refreshing a filled list keeps
        // its rows visible.
        if (strategyAdapter.getCount() == 0) {
            showLoading(R.id.strategy_loading);
        }
        // With 24 rows loaded, load-more requests offset 24 and 12 more items; a refresh always
        // requests offset 0.
        int offset = refresh ? 0 : strategyAdapter.getCount();
        // The refresh flag becomes the callback's refresh field, which controls whether results
        // replace or extend the list.
        StrategyLoadCallback callback = new StrategyLoadCallback(this, refresh);
        ApiManager.getShopApi().loadStrategies(context, offset, 12, callback);
    }

    private Banner createBanner(Context context) {
        Banner banner = new Banner(context);
        // The banner is a fixed 160dp tall, converted to pixels; it uses AbsListView params
        // because it sits inside the list as a header.
        banner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 160f)));
        banner.layoutIndicator(IndicatorAlignment.CENTER, 30, 0);
        return banner;
    }

    void loadBanners(final Context context) {
        ApiManager.getShopApi().loadBanners(context, new BannerListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view keeps the list's contents across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_strategy, null);
            initViews();
        }
        return rootView;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.strategy);
    }

    @Override
    public void refresh(Context context) {
        super.refresh(context);
        // Banners use the context that was passed in, while the page load still goes through
        // getActivity().
        loadBanners(context);
        if (getActivity() != null) {
            loadData(getActivity(), true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // banner stays null until the first onCreateView, so an earlier onResume does not touch
        // it.
        if (banner != null) {
            banner.startAutoFling();
        }
    }

    /**
     * The banner's auto-scroll stops before super.onPause(), the reverse of the start order in onResume().
     */
    @Override
    public void onPause() {
        if (banner != null) {
            banner.stopAutoFling();
        }
        super.onPause();
    }

}
