/*
 * Applies one page of strategy results to StrategyFragment: a refresh, or any result arriving at
 * an empty list, replaces the rows, and otherwise the results are appended. A null or empty result
 * goes to onError with the no-more-data message. onError shows an error view on an empty list and
 * a toast otherwise. Each success sets again whether load-more is offered.
 */
package cn.zalvovo.shopping.ui.strategy;

import android.content.Context;

import cn.zalvovo.shopping.api.ApiCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.GoodsCache;

import org.aurora.library.views.ToastUtils;

import java.util.List;

class StrategyLoadCallback extends ApiCallback<GoodsCache> {
    final StrategyFragment outer;
    final boolean refresh;

    StrategyLoadCallback(StrategyFragment outer, boolean refresh) {
        this.outer = outer;
        this.refresh = refresh;
    }

    @Override
    public void onFinish(Context context) {
        outer.listView.c();
        outer.listView.a();
    }

    @Override
    public void onError(Context context, String msg) {
        if (outer.strategyAdapter.getCount() == 0) {
            outer.showError(msg);
        } else {
            ToastUtils.showText(msg);
        }
    }

    @Override
    public void onSuccess(Context context, List<GoodsCache> data) {
        if (data != null && data.size() > 0) {
            outer.hideLoading();
            if (refresh || outer.strategyAdapter.getCount() == 0) {
                outer.strategyAdapter.setStrategies(data);
            } else {
                this.outer.strategyAdapter.appendStrategies(data);
            }
        } else {
            onError(context, ResultCode.NO_MORE_DATA.message);
        }
        // A full page of 12 turns load-more on and anything shorter turns it off; for example, 7
        // results mean the end was reached.
        outer.listView.setPullLoadEnable(data != null && data.size() >= 12);
    }
}
