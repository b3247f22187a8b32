/*
 * Handles one page of travel products for TravelFragment. It stops both list spinners on finish,
 * decides whether the page replaces or extends the rows, and turns load-more on only after a full
 * page.
 */
package cn.zalvovo.shopping.ui.travel;

import android.content.Context;

import cn.zalvovo.shopping.api.ApiCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.GoodsCache;

import org.aurora.library.views.ToastHelper;

import java.util.List;

class LoadCallback extends ApiCallback<GoodsCache> {

	final TravelFragment fragment;
	final boolean refresh;

	LoadCallback(final TravelFragment fragment, final boolean refresh) {
		super();
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onFinish(Context context) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}

	@Override
	public void onError(Context context, String errorText) {
		// With no rows, the full error view is shown; with rows already present, they stay and a
		// toast appears instead.
		if (fragment.adapter.getCount() == 0)
			fragment.showError(errorText);
		else
			ToastHelper.show(errorText);
	}

	@Override
	public void onSuccess(Context context, List<GoodsCache> goodsList) {
		if (goodsList != null && goodsList.size() > 0) {
			fragment.hideLoading();

			// A refresh or an empty adapter replaces the rows; otherwise the page is appended, so
			// a load-more page of 12 after 12 rows gives 24.
			if (refresh || fragment.adapter.getCount() == 0)
				fragment.adapter.setStrategies(goodsList);
			else
				fragment.adapter.appendStrategies(goodsList);
		} else {
			// A null or empty page is reported as no more data, through the same error-view or
			// toast choice.
			onError(context, ResultCode.NO_MORE_DATA.message);
		}

		// a full page means more items may follow
		fragment.listView.setPullLoadEnable(goodsList != null
				&& goodsList.size() >= 12);
	}
}
