/*
 * Serves a fixed list of prebuilt page views to a ViewPager, adding and removing the same view
 * objects instead of creating new ones. When a page is instantiated, it starts loading the image
 * whose URL is the page's tag into its PhotoView and attaches the shared tap listener.
 */
package cn.zalvovo.shopping.ui.show;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.falcon.photogallery.PhotoTapListener;
import cn.falcon.photogallery.PhotoView;
import cn.zalvovo.shopping.util.ImageHelper;

import com.zazaj.travel.sanya.R;

import java.util.List;

class AtlasPagerAdapter extends PagerAdapter {

    public List<View> pages;
    private PhotoTapListener tapListener;

    public AtlasPagerAdapter(List<View> pages, PhotoTapListener listener) {
        this.pages = pages;
        this.tapListener = listener;
    }

    private org.aurora.library.d.b.f.a createLoadListener() {
        return new AtlasImageLoadListener(this);
    }

    @Override
    public Object instantiateItem(View view, int position) {
        // Each page is its own key object, which is why isViewFromObject compares by identity.
        ViewGroup group = (ViewGroup) pages.get(position);
        PhotoView imageView = (PhotoView) group.findViewById(R.id.atlas_detail_image);
        ((ViewPager) view).addView(group);

        String url = (String) group.getTag();
        // An empty or missing URL tag skips loading, and the page's loading group then stays
        // visible.
        if (!TextUtils.isEmpty(url)) {
            // A new listener is created on each call; it hides this page's loading group once the
            // bitmap arrives.
            ImageHelper.loadImageIfChanged(imageView, url, createLoadListener());
        }
        imageView.setOnPhotoTapListener(tapListener);

        return pages.get(position);
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
