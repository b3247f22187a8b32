/*
 * Builds the banner widget by inflating a layout with an AutoFlingPager, a GalleryIndicator, a
 * title TextView and the indicator's RelativeLayout container. Page changes reach a
 * BannerPageListener and adapter data changes reach a BannerDataObserver; both read this class's
 * package-visible fields to update the indicator and title, so initViews must fill those fields
 * before any callback. Auto-fling, click handling and animation duration are passed straight to
 * the pager.
 */
package cn.zalvovo.shopping.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zazaj.travel.sanya.R;

public class Banner extends LinearLayout {

	AutoFlingPager pager;
	BannerAdapter<?> adapter;
	GalleryIndicator indicator;
	TextView titleView;

	private RelativeLayout indicatorLayout;

	public Banner(Context context) {
		super(context);
		initViews(context);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(getContext()).inflate(R.layout.ad_banner, this,
				true);
		pager = (AutoFlingPager) findViewById(R.id.pager_adbanner);
		pager.setOnPageChangeListener(createPageListener());
		// Page switches animate over 1000 ms until setDuration is called again.
		pager.setDuration(1000);// 设置切换动画时间
		indicator = (GalleryIndicator) findViewById(R.id.indicator);
		titleView = (TextView) findViewById(R.id.tv_title);
		indicatorLayout = (RelativeLayout) findViewById(R.id.indicator_layout);
	}

	private ViewPager.OnPageChangeListener createPageListener() {
		return new BannerPageListener(this);
	}

	public void stopAutoFling() {
		pager.stopAutoFling();
	}

	public void layoutIndicator(IndicatorAlignment alignment, int height,
			int backGroundColor) {
		// Right is the default, so a null alignment still pins the indicator to the right.
		int align = RelativeLayout.ALIGN_PARENT_RIGHT;
		if (IndicatorAlignment.LEFT == alignment) {
			align = RelativeLayout.ALIGN_PARENT_LEFT;
		} else if (IndicatorAlignment.RIGHT == alignment) {
			align = RelativeLayout.ALIGN_PARENT_RIGHT;
		} else if (IndicatorAlignment.CENTER == alignment) {
			align = RelativeLayout.CENTER_IN_PARENT;
		}
		// The indicator is 100 dp wide whatever its dot count, e.g. 300 px at density 3.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
				titleView.getContext().getResources().getDisplayMetrics());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(align, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		indicator.setLayoutParams(params);

		// -1 means leave as is for both height and color; since opaque white is also -1 as an int,
		// white cannot be set through this argument.
		if (height != -1) {
			int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
					titleView.getContext().getResources().getDisplayMetrics());
			ViewGroup.LayoutParams lp = indicatorLayout.getLayoutParams();
			lp.height = h;
		}
		if (backGroundColor != -1) {
			indicatorLayout.setBackgroundColor(backGroundColor);
		}
	}

	public void startAutoFling() {
		pager.startAutoFling();
	}

	public void setAdapter(BannerAdapter<?> adapter) {
		this.adapter = adapter;
		pager.setAdapter(this.adapter);
		// The observer is registered after the pager has the adapter, so each later setData
		// updates the indicator count and the title.
		this.adapter.registerDataSetObserver(new BannerDataObserver(this));
	}

	public void setDuration(int duration) {
		pager.setDuration(duration);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Clicks go to the pager, which fills the banner; the Banner view itself gets no listener.
		pager.setOnClickListener(listener);
	}

	/**
	 * 设置文字标题显示或隐藏
	 */
	public void setTitleVisibility(int visibility) {
		titleView.setVisibility(visibility);
		// Edits the indicator's existing params in place: 100 dp beside a visible title, full
		// width when the title is hidden or gone.
		ViewGroup.LayoutParams params = indicator.getLayoutParams();
		if (visibility == View.VISIBLE) {// 显示标题的情形
			int width = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 100, titleView.getContext()
							.getResources().getDisplayMetrics());
			params.width = width;
		} else {
			params.width = LayoutParams.MATCH_PARENT;
		}
	}
}
