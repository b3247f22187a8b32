package cn.zalvovo.shopping.adapter;

import android.content.Intent;
import android.view.View;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.ToastHelper;
import cn.zalvovo.shopping.model.GoodsCache;

/**
 * One click handler shared by the tappable areas of a strategy row, branching on the clicked
 * view's id. A card tap goes to the adapter's item click listener, and vote taps call adapter.vote
 * with type 0 or 1. The collect area calls toggleCollect, and share opens a chooser for a
 * plain-text send of the entry's strategyUrl.
 */
class StrategyItemClickListener implements View.OnClickListener {
    final StrategyAdapter adapter;
    final GoodsCache strategy;
    final StrategyHolder holder;

    StrategyItemClickListener(StrategyAdapter adapter, GoodsCache strategy, StrategyHolder holder) {
        this.adapter = adapter;
        this.strategy = strategy;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored, so the handler acts only on these five areas.
        switch (v.getId()) {
            case R.id.cardView:
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onStrategyClick(strategy);
                }
                break;
            case R.id.good_praise_layout:
                adapter.vote(v.getContext(), holder, strategy, 0);
                // The toast appears at once, before the server has answered the vote.
                ToastHelper.show(v.getContext(), "好评");
                break;
            case R.id.bad_praise_layout:
                adapter.vote(v.getContext(), holder, strategy, 1);
                ToastHelper.show(v.getContext(), "差评");
                break;
            case R.id.collects_layout:
                adapter.toggleCollect(v.getContext(), holder, strategy);
                break;
            case R.id.share_layout:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,strategy.strategyUrl);
                // Wrapping the intent in a chooser asks the user to pick a target app each time
                // instead of using a default.
                v.getContext().startActivity(Intent.createChooser(intent, "分享到..."));
                ToastHelper.show(v.getContext(), "景点分享");
                break;
        }
    }
}
