/*
 * Loads one strategy's details as soon as its view is built. onCreate reads the goods item from
 * the arguments, and onCreateView inflates the list and calls initView, which creates the adapter
 * and starts the fetch. StrategyDetailCallback later fills the adapter or shows an error. The
 * listener given to setDetailListener is only stored here.
 */
package cn.zalvovo.shopping.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.adapter.DetailAdapter;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.api.ApiManager;

/**
 * Shows one strategy detail as a vertical list; the item to load arrives as a parcelable under
 * "detail_key".
 */
public class StrategyDetailFragment extends AbstractFragment {
	private RecyclerView recyclerView;
	/**
	 * Package-visible so StrategyDetailCallback can push the loaded items into it.
	 */
	DetailAdapter adapter;
	private GoodsCache detail;
	CollectCallback detailListener;

	public void setDetailListener(CollectCallback listener) {
		detailListener = listener;
	}

	private void initView(View view) {
		recyclerView = (RecyclerView) view
				.findViewById(R.id.detail_recycler_view);
		LinearLayoutManager manager = new LinearLayoutManager(
				view.getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		// The adapter must exist before loadStrategyDetail runs, since the callback writes into
		// it.
		adapter = new DetailAdapter();
		recyclerView.setAdapter(adapter);
		// Without an attached activity there is no context for the request, so nothing loads and
		// the list stays empty.
		if (getActivity() != null) {
			loadStrategyDetail(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.web_main, null);
		initView(view);
		return view;
	}

	private void loadStrategyDetail(Context context) {
		// The loading indicator appears before the request is made, and StrategyDetailCallback
		// hides it only on success.
		showLoading(R.id.strategy_detail_loading);
		StrategyDetailCallback callback = new StrategyDetailCallback(this);
		// Reads detail.id, so the arguments set in onCreate must already hold "detail_key".
		ApiManager.getShopApi().fetchDetail(context, detail.id, callback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		// A null arguments bundle throws here. FragmentLauncher.showDetail attaches the arguments
		// before the fragment starts.
		detail = arg.getParcelable("detail_key");

	}

}
