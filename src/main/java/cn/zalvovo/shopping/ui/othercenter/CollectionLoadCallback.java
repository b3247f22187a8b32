package cn.zalvovo.shopping.ui.othercenter;

import android.content.Context;

import cn.zalvovo.shopping.api.ApiCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.GoodsCache;

import org.aurora.library.views.ToastHelper;

import java.util.List;

/**
 * Applies one page of collections to the list; after a collection change (clearFirst) an empty
 * reply empties the list.
 */
class CollectionLoadCallback extends ApiCallback<GoodsCache> {

	final CollectionFragment fragment;
	final boolean refresh;
	final boolean clearFirst;

	CollectionLoadCallback(final CollectionFragment fragment, final boolean refresh,
			final boolean clearFirst) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.clearFirst = clearFirst;
	}

	@Override
	public void onFinish(Context context) {
		// Stops both indicators whatever the outcome.
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}

	@Override
	public void onError(Context context, String errorText) {
		if (fragment.adapter.getCount() == 0)
			fragment.showError(errorText);
		else
			ToastHelper.show(errorText);
	}

	@Override
	public void onSuccess(Context context, List<GoodsCache> goodsList) {
		if (goodsList != null && goodsList.size() > 0) {
			fragment.hideLoading();
			// An empty adapter takes setStrategies, so a load-more into an empty list replaces
			// rather than appends.
			if (refresh || fragment.adapter.getCount() == 0)
				fragment.adapter.setStrategies(goodsList);
			else
				fragment.adapter.appendStrategies(goodsList);
		} else {
			// After clearing, the count is 0, so onError shows the message in place of the list
			// rather than a toast. Without clearFirst the listed items stay.
			if (clearFirst)
				fragment.adapter.clear();
			onError(context, ResultCode.NO_MORE_DATA.message);
		}
		// A full page of 12 allows loading more.
		fragment.listView.setPullLoadEnable(goodsList != null
				&& goodsList.size() >= 12);
	}
}
