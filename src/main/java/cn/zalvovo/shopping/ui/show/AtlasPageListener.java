/*
 * Keeps the GalleryIndicator's selection in step with the ViewPager by forwarding each selected
 * page index. Scroll progress and scroll state changes are ignored.
 */
package cn.zalvovo.shopping.ui.show;

import android.support.v4.view.ViewPager;

import cn.zalvovo.shopping.banner.GalleryIndicator;

class AtlasPageListener implements ViewPager.OnPageChangeListener {

    final AtlasFragment owner;
    final GalleryIndicator indicator;

    AtlasPageListener(AtlasFragment owner, GalleryIndicator indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the newly selected 0-based page index, the same numbering the indicator uses.
        indicator.setSeletion(arg0);

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
