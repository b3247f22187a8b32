/*
 * Holds the four views of one ad row in the strategy list and fills them from a GoodsCache entry.
 * The constructor looks the views up once for each inflated row. bind runs again every time the
 * row is reused, and it hands the icon load an AdImageListener that resizes the image view once
 * the bitmap arrives.
 */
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

class AdHolder {
    CardView cardView;
    ImageView image;
    TextView name;
    MarqueeTextView content;

    /**
     * Expects a view inflated from the ad row layout; findViewById returns null for any id that
     * layout lacks.
     */
    public AdHolder(View convertView) {
        image = (ImageView) convertView.findViewById(R.id.ad_icon);
        name = (TextView) convertView.findViewById(R.id.ad_name);
        content = (MarqueeTextView) convertView.findViewById(R.id.ad_content);
        cardView = (CardView) convertView.findViewById(R.id.ad_cardView);
    }

    /**
     * Empty image URL, name or description clear that view, so a reused row shows none of the
     * previous ad's data.
     */
    public void bind(GoodsCache strategy) {
        if (!TextUtils.isEmpty(strategy.pictureUrlSquare)) {
            // The listener keeps this holder so it can reach the image view when the load
            // completes.
            ImageHelper.loadIconWithListener(image, strategy.pictureUrlSquare, new AdImageListener(this));
        } else {
            image.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(strategy.appName)) {
            name.setText(strategy.appName);
        } else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(strategy.appDescription)) {
            content.setText(strategy.appDescription);
        } else {
            content.setText("");
        }
    }
}
