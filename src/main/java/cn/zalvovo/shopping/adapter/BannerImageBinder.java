/*
 * Supplies the banner carousel with one ImageView per page. bindView loads the entry's picUrl into
 * that view and stores the entry on it, and the shared onClick reads the entry back and passes it
 * to the listener given at construction. No page has a title.
 */
package cn.zalvovo.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zazaj.travel.sanya.R;

import cn.zalvovo.shopping.banner.BannerAdapter;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.util.ImageHelper;

public class BannerImageBinder extends BannerAdapter<GoodsCache> implements View.OnClickListener {

    private OnBannerClickListener listener;
    public BannerImageBinder(OnBannerClickListener l) {
        listener = l;
    }

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public String getTitle(int position) {
        return "";
    }

    @Override
    public void bindView(GoodsCache strategy, View view, int position) {
        ImageView imageView = (ImageView) view;
        // Replaces the FIT_XY set in createView, so bound pages are cropped to fill instead of
        // stretched.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The entry is kept on the view so the single onClick can tell which page was tapped.
        imageView.setTag(R.id.tag, strategy);
        imageView.setOnClickListener(this);

        ImageHelper.loadBanner(imageView, strategy.picUrl);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps are ignored.
        if (listener != null) {
            GoodsCache cache = (GoodsCache) v.getTag(R.id.tag);
            listener.onBannerClick(cache);
        }
    }
}
