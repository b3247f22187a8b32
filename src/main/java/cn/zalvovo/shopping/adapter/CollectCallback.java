/*
 * Handles the server's reply to a collect or uncollect request sent by
 * StrategyAdapter.toggleCollect. On success it flips the entry's isCollected flag, swaps the row's
 * icon and broadcasts a "collectChanged" intent. On failure it shows a message. onComplete
 * re-enables the collect button that the adapter disabled before sending.
 */
package cn.zalvovo.shopping.adapter;

import android.content.Context;
import android.content.Intent;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastUtils;

import cn.zalvovo.shopping.ToastHelper;
import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.GoodsCache;

class CollectCallback extends ResponseCallback<Void> {
    final StrategyAdapter adapter;
    final GoodsCache strategy;
    final StrategyHolder holder;

    CollectCallback(StrategyAdapter adapter, GoodsCache strategy, StrategyHolder holder) {
        this.adapter = adapter;
        this.strategy = strategy;
        this.holder = holder;
    }

    @Override
    public void onFailure(Context context, ResultCode code, AdSlots raw) {
        if (code.code != ResultCode.SUCCESS.code) {
            // isCollected still holds the state from before the request, so false here means a
            // collect attempt failed.
            ToastUtils.show(!strategy.isCollected ? R.string.collect_failed : R.string.uncollect_failed);
        }
    }

    @Override
    public void onSuccess(Context context, Void response, AdSlots raw) {
        // The flag is flipped only after the server confirms, so on failure the flag and icon keep
        // their old state.
        strategy.isCollected = !strategy.isCollected;
        boolean isCollected = strategy.isCollected;
        ToastUtils.show(isCollected ? R.string.collect_success : R.string.uncollect_success);
        holder.collectIcon.setImageResource(
                isCollected ? R.drawable.ic_collects_1_focus : R.drawable.ic_collects_1);
        // The intent carries no extras; receivers learn only that some entry's collected state
        // changed.
        context.sendBroadcast(new Intent("collectChanged"));
        if (isCollected) {
            ToastHelper.show(context, "收藏成功");
        } else {
            ToastHelper.show(context, "取消了收藏");
        }
    }

    @Override
    public void onComplete(Context context, ResultCode code, AdSlots raw) {
        if (holder != null) {
            // Undoes the disable done in toggleCollect just before the request was sent.
            holder.collectLayout.setEnabled(true);
        }
    }
}
