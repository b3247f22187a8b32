/*
 * Applies one page of search results to SearchResultFragment and stops both list indicators when
 * the request finishes.
 */
package cn.zalvovo.shopping.ui.search;

import android.content.Context;

import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.api.ApiCallback;
import cn.zalvovo.shopping.api.ResultCode;

import org.aurora.library.views.ToastUtils;

import java.util.List;

class SearchResultCallback extends ApiCallback<GoodsCache> {

    final SearchResultFragment owner;
    final boolean refresh;

    SearchResultCallback(SearchResultFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onFinish(Context ctx) {
        owner.resultList.stopRefresh();
        owner.resultList.stopLoadMore();
    }

    @Override
    public void onError(Context ctx, String msg) {
        // With no items shown, the error replaces the content area; otherwise the items stay and
        // the message appears as a toast.
        if (owner.adapter.getCount() == 0) {
            owner.showError(msg);
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onSuccess(Context ctx, List<GoodsCache> strategies) {
        if (strategies != null && strategies.size() > 0) {
            owner.hideLoading();
            // Appends only for load-more on a non-empty list; a refresh, or any page that arrives
            // while the list is empty, replaces the contents.
            if (!refresh && owner.adapter.getCount() != 0) {
                owner.adapter
                        .appendStrategies(strategies);
            } else {
                owner.adapter
                        .setStrategies(strategies);
            }
        } else {
            onError(ctx, ResultCode.NO_MORE_DATA.message);
        }
        // 12 matches the page size in loadResults: a page of 12 or more items keeps load-more on,
        // while a page of 7 turns it off.
        owner.resultList
                .setPullLoadEnable(strategies != null && strategies.size() >= 12);
    }

}
