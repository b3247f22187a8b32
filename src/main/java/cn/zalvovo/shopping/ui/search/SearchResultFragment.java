/*
 * Shows paged search results for the keyword in its arguments. ResultPullListener triggers refresh
 * and load-more, SearchResultCallback applies each page, and the adapter's item count serves as
 * the paging offset.
 */
package cn.zalvovo.shopping.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.shopping.adapter.StrategyAdapter;
import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.title.TitleBar;
import cn.zalvovo.shopping.ui.SlicedExitFragment;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.list.xlistview.XListView;

public class SearchResultFragment extends SlicedExitFragment {

	private String keyword;
	StrategyAdapter adapter;
	XListView resultList;

	private void bindListeners() {
		adapter.setItemClickListener(new ResultItemListener(this));
		adapter.setLoginListener(new LoginRequiredListener(this));

		resultList.setXListViewListener(new ResultPullListener(this));
	}

	void loadResults(Context context, boolean refresh) {
		// The full-area loader is used only while the list is empty; later loads rely on the
		// list's own pull indicators.
		if (adapter.getCount() == 0) {
			showLoading(R.id.result_loading);
		}

		// The offset is 0 for a refresh and the current item count otherwise. For example, after
		// two full pages 24 items are shown, so the next request starts at 24.
		int offset = 0;
		if (!refresh) {
			offset = adapter.getCount();
		}
		int limit = 12;

		ApiManager.getShopApi().searchByName(context, keyword, offset, limit,
				new SearchResultCallback(this, refresh));
	}

	private void initView(View root) {
		resultList = (XListView) root.findViewById(R.id.search_result_listView);
		adapter = new StrategyAdapter();
		resultList.setAdapter(adapter);
		bindListeners();
		// onAttach comes before the list exists, so the first load is this one.
		if (getActivity() != null) {
			loadResults(getActivity(), true);
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.searchResult);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TitleBar)view.findViewById(R.id.title_bar)).setTitle(keyword);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The adapter check skips loading while the views are not built yet; in that case initView
		// does the first load.
		if (getActivity() != null && adapter != null) {
			loadResults(getActivity(), true);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Falls back to "搜索结果" ("search results") when no keyword was passed, and this value also
		// becomes the title bar text. The fragment must be started with an arguments bundle,
		// because getArguments() is null otherwise.
		keyword = getArguments().getString(
				"bundle_good_type_name",
				"搜索结果");
		View root = inflater.inflate(R.layout.fragment_resultsearch,
				null);
		initView(root);
		return root;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

}
