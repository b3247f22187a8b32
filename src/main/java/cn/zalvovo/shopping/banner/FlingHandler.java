/*
 * Each message advances the pager one page, then queues the next step, keeping auto-fling running.
 */
package cn.zalvovo.shopping.banner;

import android.os.Handler;
import android.os.Message;

class FlingHandler extends Handler {

	final AutoFlingPager pager;

	FlingHandler(AutoFlingPager pager) {
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		pager.flingToNext();
		pager.startAutoFling();
	}

}
