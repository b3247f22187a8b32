/*
 * Shows a Post's pictures in a swipeable ViewPager that opens at a given index, with a
 * GalleryIndicator tracking the current page. onCreate reads the Post and start index from the
 * arguments, then onCreateView inflates the layout and initPager builds one page view per picture
 * URL. Each page stores its URL as its own tag, and its PhotoView stores the page's loading group
 * under R.id.tag, so the adapter and the load listener can find both later. Tapping any photo
 * calls goBack on this fragment.
 */
package cn.zalvovo.shopping.ui.show;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.falcon.photogallery.PhotoTapListener;
import cn.falcon.photogallery.PhotoView;
import cn.zalvovo.shopping.banner.GalleryIndicator;
import cn.zalvovo.shopping.model.Post;
import cn.zalvovo.shopping.ui.AbstractFragment;

import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;

public class AtlasFragment extends AbstractFragment {

    /**
     * Set from the arguments in onCreate; position is the 0-based index of the picture shown
     * first, and is 0 when the key is absent.
     */
    private Post item;
    private int position;

    private PhotoTapListener createTapListener() {
        return new AtlasTapListener(this);
    }

    private void initPager(LayoutInflater inflater, View view) {

        String[] pictures = item.picUrls;
        // With no picture array the pager gets no adapter and the indicator is left untouched.
        if (pictures == null) {
            return;
        }
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.image_detail_pager);
        List<View> pages = new ArrayList<View>();
        for (int index = 0; index < pictures.length; index++) {
            String url = pictures[index];
            // Inflated with a null parent; AtlasPagerAdapter adds the page to the pager itself in
            // instantiateItem.
            View page = inflater.inflate(
                    R.layout.atlas_pageadapter, null);
            PhotoView imageView = (PhotoView) page.findViewById(R.id.atlas_detail_image);
            ViewGroup loading = (ViewGroup) page.findViewById(R.id.atlas_loading_rl);
            // AtlasPagerAdapter reads the URL tag to start loading, and AtlasImageLoadListener
            // hides the group stored under R.id.tag once a bitmap arrives.
            page.setTag(url);
            imageView.setTag(R.id.tag, loading);
            pages.add(page);
        }
        GalleryIndicator indicator = (GalleryIndicator) view.findViewById(R.id.indicator);
        // The indicator gets the same count and start index as the pager, so both agree before the
        // first swipe.
        indicator.setCount(pictures.length);
        indicator.setSeletion(position);
        viewPager.setOnPageChangeListener(new AtlasPageListener(this, indicator));
        viewPager.setAdapter(new AtlasPagerAdapter(pages, createTapListener()));
        // Selecting the start page comes after setAdapter, so the pages already exist when the
        // index is applied.
        viewPager.setCurrentItem(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_atlas, null);
        initPager(inflater, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            item = (Post) args.getSerializable("bundle_show_bean");
            position = args.getInt("position");
        }
    }
}
