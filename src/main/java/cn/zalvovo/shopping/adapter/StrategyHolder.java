/*
 * Holds the views of one strategy row and fills them from a GoodsCache entry. bind sets the
 * picture, title, summary and counts and shows the collected icon. It uses PraiseManager's record
 * of past votes (type 0 good, 1 bad) to light the matching icon and to disable both vote buttons
 * once either vote exists. StrategyAdapter, the click listener and the vote and collect callbacks
 * read the package-private fields, and the callbacks update these same views when the server
 * replies.
 */
package cn.zalvovo.shopping.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.praise.PraiseManager;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.util.ImageHelper;

public final class StrategyHolder {
    CardView cardView;
    ImageView image;
    private TextView title;
    private TextView summary;
    LinearLayout goodLayout;
    LinearLayout badLayout;
    LinearLayout collectLayout;
    LinearLayout shareLayout;
    private TextView readCount;
    TextView goodCount;
    TextView badCount;
    private TextView commentCount;

    ImageView collectIcon;
    ImageView goodIcon;
    TextView goodAnim;
    TextView badAnim;
    ImageView badIcon;

    public StrategyHolder(View itemView) {
        image = (ImageView) itemView.findViewById(R.id.iv_strategy_pic);
        title = (TextView) itemView.findViewById(R.id.tv_strategy_name);
        summary = (TextView) itemView.findViewById(R.id.strategy_count);
        cardView = (CardView) itemView.findViewById(R.id.cardView);

        goodLayout = (LinearLayout) itemView.findViewById(R.id.good_praise_layout);
        badLayout = (LinearLayout) itemView.findViewById(R.id.bad_praise_layout);
        collectLayout = (LinearLayout) itemView.findViewById(R.id.collects_layout);
        shareLayout = (LinearLayout) itemView.findViewById(R.id.share_layout);

        readCount = (TextView) itemView.findViewById(R.id.strategy_count);
        goodCount = (TextView) itemView.findViewById(R.id.good_praise_count);
        badCount = (TextView) itemView.findViewById(R.id.bad_praise_count);
        commentCount = (TextView) itemView.findViewById(R.id.comments_count);

        collectIcon = (ImageView) itemView.findViewById(R.id.collect_iv);
        goodIcon = (ImageView) itemView.findViewById(R.id.good_praise_iv);
        goodAnim = (TextView) itemView.findViewById(R.id.tv_good_praise_anim);
        badAnim = (TextView) itemView.findViewById(R.id.tv_bad_praise_anim);
        badIcon = (ImageView) itemView.findViewById(R.id.bad_praise_iv);
    }

    public void bind(GoodsCache strategy, int position) {
        // The listener widens the image view to the screen width and sets a matching height once
        // the bitmap loads.
        ImageHelper.loadIconWithListener(image, strategy.strategyIcon, new StrategyImageListener(this));
        title.setText(strategy.strategyTitle);
        summary.setText(strategy.strategySummary);

        // The number and the strategy_count string are joined with no separator between them.
        readCount.setText(strategy.readAmount + summary.getContext().getResources().getString(R.string.strategy_count));
        goodCount.setText(strategy.goodAmount + "");
        badCount.setText(strategy.negativeAmount + "");
        commentCount.setText(strategy.commentAmount + "");

        setCollected(strategy.isCollected);

        // The good button is enabled only when neither vote is recorded: a bad vote disables it
        // directly, and otherwise a recorded good vote disables it.
        if (PraiseManager.getInstance().hasPraised(strategy.id, 1))
            goodLayout.setEnabled(false);
        else goodLayout.setEnabled(!PraiseManager.getInstance().hasPraised(strategy.id, 0));
        // The same rule applies to the bad button, so after any vote both buttons are off, and
        // with no vote both are on.
        if (PraiseManager.getInstance().hasPraised(strategy.id, 0))
            badLayout.setEnabled(false);
        else badLayout.setEnabled(!PraiseManager.getInstance().hasPraised(strategy.id, 1));

        // Each icon is chosen on its own: only the side that was voted shows the coloured
        // drawable, and the other stays grey.
        goodIcon.setImageResource((PraiseManager.getInstance().hasPraised(strategy.id, 0))
                ? R.drawable.good : R.drawable.good_grey);
        badIcon.setImageResource((PraiseManager.getInstance().hasPraised(strategy.id, 1))
                ? R.drawable.bad : R.drawable.bad_grey);
    }

    public void setCollected(boolean collected) {
        // Only the icon changes; the entry's isCollected flag is left to the caller.
        collectIcon.setImageResource(collected ? R.drawable.ic_collects_1_focus : R.drawable.ic_collects_1);
    }
}
