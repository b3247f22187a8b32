/*
 * ListView adapter over a list of GoodsCache entries that mixes two row kinds. An entry with an
 * empty taskId becomes a strategy row bound through StrategyHolder. An entry with a taskId becomes
 * an ad row bound through AdHolder. getView reuses convertView when one is given, fetches the
 * holder stored on it, binds the entry and attaches new click listeners. Vote and collect taps
 * come back through StrategyItemClickListener into vote and toggleCollect. These call the shop API
 * with callbacks that update the row and the entry when the server replies.
 */
package cn.zalvovo.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;

import cn.zalvovo.shopping.api.ApiManager;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.util.ListenerHolder;

public class StrategyAdapter extends BaseAdapter {

    private List<GoodsCache> strategies = new ArrayList<GoodsCache>();
    /**
     * Package-private so StrategyItemClickListener can forward card taps to it; it may be null.
     */
    OnStrategyClickListener itemClickListener;
    private OnLoginRequiredListener loginListener;

    public GoodsCache getStrategy(int position) {
        return strategies.get(position);
    }

    public void clear() {
        strategies.clear();
        notifyDataSetChanged();
    }
    public void setItemClickListener(OnStrategyClickListener listener) {
        itemClickListener = listener;
    }

    public void setLoginListener(OnLoginRequiredListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setStrategies(List<GoodsCache> list) {
        // Null or empty input is ignored, so this method cannot empty the list; clear does that.
        if (list != null && list.size() > 0) {
            strategies.clear();
            strategies.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void appendStrategies(List<GoodsCache> list) {
        if (list != null && list.size() > 0) {
            strategies.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return strategies.size();
    }

    @Override
    public Object getItem(int position) {
        return getStrategy(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an item's id changes when the list is replaced.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is a strategy row and 1 an ad row; getViewTypeCount returns 2 to match, so ListView
        // hands back only a convertView of the same type.
        return TextUtils.isEmpty(getStrategy(position).taskId) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrategyHolder holder = null;
        AdHolder adHolder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_stragy, null);
                    holder = new StrategyHolder(convertView);
                    // Kept under a keyed tag because the plain tag of strategy rows is later
                    // overwritten with the entry id.
                    convertView.setTag(R.id.stragy_holder, holder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_ad, null);
                    adHolder = new AdHolder(convertView);
                    // Ad rows keep their holder in the plain tag, which nothing overwrites for
                    // this row type.
                    convertView.setTag(adHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    holder = (StrategyHolder) convertView.getTag(R.id.stragy_holder);
                    break;
                case 1:
                    adHolder = (AdHolder) convertView.getTag();
                    break;
            }
        }

        GoodsCache strategy = getStrategy(position);
        switch (type) {
            case 0:
                holder.bind(strategy, position);
                // The plain tag now carries the entry id; the holder stays reachable under the
                // keyed tag.
                convertView.setTag(strategy.id);
                bindStrategyClicks(holder, strategy);
                break;
            case 1:
                adHolder.bind(strategy);
                bindAdHolder(adHolder, strategy);
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private void bindAdHolder(AdHolder adHolder, GoodsCache strategy) {
        adHolder.cardView.setOnClickListener(new AdClickListener(this, strategy));
    }

    private void bindStrategyClicks(StrategyHolder holder, GoodsCache strategy) {
        if (strategy != null) {
            // Each area gets its own listener object carrying this row's current entry, so a
            // reused row never acts on the entry it showed before.
            holder.cardView.setOnClickListener(createClickListener(holder, strategy));
            holder.goodLayout.setOnClickListener(createClickListener(holder, strategy));
            holder.badLayout.setOnClickListener(createClickListener(holder, strategy));
            holder.collectLayout.setOnClickListener(createClickListener(holder, strategy));
            holder.shareLayout.setOnClickListener(createClickListener(holder, strategy));
        }
    }

    private View.OnClickListener createClickListener(StrategyHolder holder, GoodsCache strategy) {
        return new StrategyItemClickListener(this, strategy, holder);
    }



    /**
     * state is the vote type, 0 for good and 1 for bad as sent by StrategyItemClickListener;
     * PraiseCallback updates the row when the server replies.
     */
    final void vote(Context context, StrategyHolder holder, GoodsCache strategy, int state) {
        ApiManager.getShopApi().vote(context, strategy.getId(), state, new PraiseCallback(this, strategy, state, holder));
    }

    final void toggleCollect(Context context, StrategyHolder holder, GoodsCache strategy) {
        if (ApiManager.getSignatureApi().isLoggedIn(context)) {
            // Gives ListenerHolder a listener that copies the collected flag of a later-selected
            // entry with the same id back onto this entry.
            ListenerHolder.getInstance().setListener(new CollectStateListener(this, strategy));

            // The request carries the state from before the toggle: 1 when the entry is already
            // collected, 0 when it is not.
            boolean collected = strategy.isCollected;
            if (holder != null) {
                // Stays disabled until CollectCallback.onComplete re-enables it, so repeated taps
                // cannot send overlapping requests.
                holder.collectLayout.setEnabled(false);
            }
            ApiManager.getShopApi().toggleCollect(context, strategy.id, collected ? 1 : 0, new CollectCallback(this, strategy, holder));
        } else if (loginListener != null) {
            loginListener.onLoginRequired();
        }
    }
}
