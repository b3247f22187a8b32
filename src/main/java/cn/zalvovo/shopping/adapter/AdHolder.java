package cn.zalvovo.shopping.adapter;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zazaj.travel.sanya.R;

import org.aurora.library.views.text.MarqueeTextView;

import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.util.ImageHelper;

/**
 * Views of an ad row. Blank fields keep whatever a recycled row showed before.
 */
class AdHolder {
    CardView cardView;
    ImageView image;
    TextView name;
    MarqueeTextView content;

    public AdHolder(View convertView) {
        image = (ImageView) convertView.findViewById(R.id.ad_icon);
        name = (TextView) convertView.findViewById(R.id.ad_name);
        content = (MarqueeTextView) convertView.findViewById(R.id.ad_content);
        cardView = (CardView) convertView.findViewById(R.id.ad_cardView);
    }

    /**
     * Empty image URL, name or description are skipped, not cleared, so a reused row can show the
     * previous ad's data.
     */
    public void bind(GoodsCache strategy) {
        if (!TextUtils.isEmpty(strategy.pictureUrlSquare)) {
            ImageHelper.loadIconWithListener(image, strategy.pictureUrlSquare, new AdImageListener(this));
        }
        if (!TextUtils.isEmpty(strategy.appName)) {
            name.setText(strategy.appName);
        }
        if (!TextUtils.isEmpty(strategy.appDescription)) {
            content.setText(strategy.appDescription);
        }
    }
}
