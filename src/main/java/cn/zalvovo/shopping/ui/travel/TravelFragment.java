/*
 * Travel tab that lists shop products in pages of 12 in an XListView. The view is inflated once
 * and kept, and the instance is retained across configuration changes. initView creates the
 * adapter, binds the click, login and pull listeners and starts the first load. initView, refresh,
 * onAttach and the pull listener all load through loadData, and LoadCallback decides whether each
 * page replaces or extends the list.
 */
package cn.zalvovo.shopping.ui.travel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.shopping.adapter.StrategyAdapter;
import cn.zalvovo.shopping.api.ApiCallback;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.AbstractFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.list.xlistview.XListView;

public class TravelFragment extends AbstractFragment {

	private View rootView;
	XListView listView;
	StrategyAdapter adapter;

	public TravelFragment() {
	}

	private void initView() {
		listView = (XListView) rootView.findViewById(R.id.travel_listView);
		listView.setPullLoadEnable(false);
		adapter = new StrategyAdapter();
		listView.setAdapter(adapter);

		bindListeners();
		if(getActivity() != null)
			loadData(getActivity(), true);
	}

	private void bindListeners() {
		adapter.setItemClickListener(new FavoriteClickListener(this));
		adapter.setLoginListener(new LoginRequiredCallback(this));
		listView.setXListViewListener(new PullRefreshListener(this));
	}

	void loadData(Context context, final boolean refresh) {
		if (adapter.getCount() == 0)
			showLoading(R.id.travel_loading);
		// Load-more uses the current row count as offset, so 36 rows loaded asks for items 36 to
		// 47; a refresh asks from 0.
		int skip = refresh ? 0 : adapter.getCount();
		ApiCallback<GoodsCache> callback = new LoadCallback(this, refresh);
		ApiManager.getShopApi()
				.loadProducts(context, skip, 12, callback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a retained instance, rootView survives and is returned again without building the
		// list or its listeners a second time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_travel, null);
			initView();
		}
		return rootView;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.travel);
	}

	@Override
	public void refresh(Context context) {
		super.refresh(context);
		if (getActivity() != null)
			loadData(getActivity(), true);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// On the first attach the list is not built yet and initView loads; a retained instance
		// attached again reloads here.
		if(getActivity() != null && adapter != null)
			loadData(getActivity(), true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps listView and adapter across activity recreation, which is
		// what lets onAttach find a non-null adapter.
		setRetainInstance(true);
	}

}
