/*
 * Decides for each gesture whether to intercept the touch, based on its direction and the personal
 * center pager's current page. Outside directions 1 and 2, only pages 3 and 0 intercept, each for
 * one sign of elapsedX.
 */
package cn.zalvovo.shopping.ui.othercenter;

import android.view.MotionEvent;

import org.aurora.library.views.slicenoodles.TouchInterceptor;

class PagerSwipeInterceptor implements TouchInterceptor {
	final PersonalCenterFragment owner;

	PagerSwipeInterceptor(PersonalCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldIntercept(MotionEvent mve, float elapsedX, float elapsedY,
					 boolean yPagingEnabled, int direction) {
		if (direction == 1
				|| direction == 2) {
			// 方向为 1 或 2 时始终拦截事件
			return true;
		} else {
			// On page 3, an elapsedX of -30 returns true, while +30 returns false.
			if (owner.pagerLayout.getPager().getCurrentItem() == 3) {
				// 在最后一页只能从右向左滑动
				return elapsedX < 0;
			} else if (owner.pagerLayout.getPager().getCurrentItem() == 0) {
				// 在第一页只能从左向右滑动
				return elapsedX > 0;
			} else {// 中间页面不拦截
				return false;
			}
		}
	}
}
