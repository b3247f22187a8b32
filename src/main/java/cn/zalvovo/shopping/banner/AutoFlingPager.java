/*
 * A ViewPager that moves itself forward one page on a timer and pauses while touched.
 * startAutoFling clears any pending step and queues a delayed message on a FlingHandler; when that
 * message fires, the handler calls flingToNext and then startAutoFling again, so the loop keeps
 * running until stopAutoFling removes the message. setDuration swaps the pager's scroller to
 * change how long each page switch animates.
 */
package cn.zalvovo.shopping.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

public class AutoFlingPager extends ViewPager {

	private int flingInterval = 4000;// 图片轮播时间间隔
	private final int initialPage = 0;
	private Handler handler;

	public AutoFlingPager(Context context) {
		super(context);
	}

	public AutoFlingPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Needs a BannerAdapter to be set, because getAdapter is cast to one; with no data items it
	 * does nothing.
	 */
	final void flingToNext() {
		BannerAdapter<?> adapter = (BannerAdapter<?>) getAdapter();
		if (adapter.getDataCount() > 0) {
			int current = getCurrentItem();
			// % binds before +, so this adds 1 % count: one page forward with two or more items,
			// and no move with exactly one.
			setCurrentItem(current + 1 % adapter.getDataCount());
		}

	}

	public void startAutoFling() {
		stopAutoFling();// 每次开启时要先把老的stop掉
		if (handler == null) {
			handler = new FlingHandler(this);
		}
		Message msg = handler.obtainMessage(0);
		handler.sendMessageDelayed(msg, flingInterval);
	}

	public void stopAutoFling() {
		if (handler != null)
			handler.removeMessages(0);
	}

	/**
	 * 滑动时停止自动滑动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any touch event except ACTION_UP cancels the pending step; lifting the finger restarts
		// the full interval from zero.
		if (ev.getAction() == MotionEvent.ACTION_UP)
			startAutoFling();
		else
			stopAutoFling();
		return super.onTouchEvent(ev);
	}

	public void setAutoFlingTime(int flingTime) {
		// Used at the next startAutoFling; a step already queued keeps the delay it was sent with.
		this.flingInterval = flingTime;
	}

	/**
	 * 设置滑动动画速度
	 */
	public void setDuration(int duration) {
		Field mScroller;
		try {
			// Replaces ViewPager's private scroller field, looked up by the name "mScroller", by
			// reflection; if that field is absent the exception is printed and the default
			// duration stays.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			BannerScroller scroller = new BannerScroller(getContext());
			scroller.setDuration(duration);
			mScroller.set(this, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
