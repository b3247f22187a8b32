/*
 * Keeps the banner's indicator and title on the selected item and tells the pager's parent not to
 * intercept horizontal drags.
 */
package cn.zalvovo.shopping.banner;

import android.os.Build;
import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {

	final Banner banner;

	BannerPageListener(Banner banner) {
		this.banner = banner;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// On API level 10 or lower this request is made on every scroll callback, not only when
		// dragging starts.
		if (Build.VERSION.SDK_INT <= 10)
			banner.pager.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageSelected(int position) {
		if (banner.adapter != null) {
			// With 3 items, position 7 gives index 1.
			int index = position % banner.adapter.getDataCount();// 重要！获取实际的位置编号
			banner.indicator.setSeletion(index);// 设置当前的下表
			banner.titleView.setText(banner.adapter.getTitle(index));// 改变标题
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING)
			banner.pager.getParent().requestDisallowInterceptTouchEvent(true);
	}
}
