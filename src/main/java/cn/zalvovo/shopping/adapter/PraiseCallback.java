/*
 * Handles the reply to a vote request sent by StrategyAdapter.vote. On success it records the vote
 * in PraiseManager, plays the praise animation on the row's good or bad label, lights the matching
 * icon and raises both the shown and the stored count by one. It also disables both vote buttons,
 * so the row takes one vote. On failure it toasts the server's message.
 */
package cn.zalvovo.shopping.adapter;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.ToastUtils;

import cn.zalvovo.shopping.api.ResponseCallback;
import cn.zalvovo.shopping.api.ResultCode;
import cn.zalvovo.shopping.praise.PraiseManager;
import cn.zalvovo.shopping.model.AdSlots;
import cn.zalvovo.shopping.model.GoodsCache;

class PraiseCallback extends ResponseCallback<Object> {
    final StrategyAdapter adapter;
    final GoodsCache strategy;
    final int voteType;
    final StrategyHolder holder;

    PraiseCallback(StrategyAdapter adapter, GoodsCache strategy, int voteType, StrategyHolder holder) {
        this.adapter = adapter;
        this.strategy = strategy;
        this.voteType = voteType;
        this.holder = holder;
    }

    @Override
    public void onFailure(Context context, ResultCode code, AdSlots response) {
        ToastUtils.show(code.message);
    }

    @Override
    public void onSuccess(Context context, Object response, AdSlots raw) {
        // 点赞
        PraiseManager.getInstance().addPraise(strategy.getId(), voteType);
        // 动画效果
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.praise_anim);
        // The listener uses voteType to choose which label to show at the start of the animation
        // and hide at the end.
        anim.setAnimationListener(new PraiseAnimationListener(this));

        // Type 0 is a good vote; any other value is handled as a bad vote.
        if (voteType == 0) {
            holder.goodAnim.startAnimation(anim);

            holder.goodIcon.setImageResource(R.drawable.good);
            // The text is set from the old count plus one before the field is raised: a goodAmount
            // of 7 shows 8 and then stores 8.
            holder.goodCount.setText((strategy.goodAmount + 1) + "");
            strategy.goodAmount += 1;

            // Both buttons are disabled, matching StrategyHolder.bind, which disables both once
            // either vote is recorded, so a rebind keeps them off.
            holder.badLayout.setEnabled(false);
            holder.goodLayout.setEnabled(false);
        } else {
            holder.badAnim.startAnimation(anim);

            holder.badIcon.setImageResource(R.drawable.bad);
            holder.badCount.setText((strategy.negativeAmount + 1) + "");
            strategy.negativeAmount += 1;

            holder.badLayout.setEnabled(false);
            holder.goodLayout.setEnabled(false);
        }

    }

    @Override
    public void onComplete(Context context, ResultCode code, AdSlots response) {
    }
}
