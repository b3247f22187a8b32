/*
 * Shows the signed-in user's collection list in an XListView backed by a StrategyAdapter, fetched
 * from the shop API in pages of 12. createContentView builds the list and starts the first load.
 * Pull-to-refresh, item clicks and login prompts go to helper listeners that hold this fragment.
 * While the fragment is resumed, a receiver listens for the "collectChanged" broadcast; onResume
 * registers it and onPause removes it, so the two calls stay paired.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.shopping.adapter.StrategyAdapter;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.ui.SlicedExitFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

public class CollectionFragment extends SlicedExitFragment {

	XListView listView;
	StrategyAdapter adapter;
	private BroadcastReceiver receiver = new CollectionReceiver(this);
	private XListViewListener refreshListener = new CollectionRefreshListener(this);

	void loadData(final Context context, final boolean refresh,
			final boolean clearFirst) {
		// When clearFirst is set and the adapter holds exactly one row, that row is dropped first,
		// so the count check below sees 0 and shows the loading view.
		if (clearFirst && adapter.getCount() == 1) {
			adapter.clear();
		}

		if (adapter.getCount() == 0)
			showLoading(R.id.collections_container);

		// A refresh asks from offset 0, and paging on asks from the current row count; for
		// example, 24 rows loaded gives skip 24 and requests rows 24 to 35.
		int skip = refresh ? 0 : adapter.getCount();
		CollectionLoadCallback callback = new CollectionLoadCallback(this,
				refresh, clearFirst);
		ApiManager.getShopApi()
				.getCollectionList(context, skip, 12,
						callback);
	}

	private void initView(View rootView) {
		listView = (XListView) rootView.findViewById(android.R.id.list);
		listView.setPullLoadEnable(false);
		adapter = new StrategyAdapter();
		listView.setAdapter(adapter);
		listView.setXListViewListener(refreshListener);
		adapter.setItemClickListener(new CollectionItemClickListener(this));
		adapter.setLoginListener(new CollectionLoginListener(this));
	}

	/**
	 * Empties the adapter before passing a refresh to the refresh listener, so no old rows stay
	 * visible while it runs.
	 */
	public void reload() {
		adapter.clear();
		refreshListener.onRefresh(listView);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.my_collection);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// onAttach comes before the list exists, so the first load is the one in createContentView.
		if (getActivity() != null && adapter != null)
			loadData(getActivity(), true, false);
	}

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_collections, null);
		initView(rootView);
		if (getActivity() != null)
			loadData(getActivity(), true, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getActivity() != null) {
			IntentFilter filter = new IntentFilter("collectChanged");
			getActivity().registerReceiver(receiver, filter);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Unregistering here pairs with the registration in onResume; each resume registers the
		// same receiver object again.
		if (getActivity() != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

}
