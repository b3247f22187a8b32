/*
 * Builds and runs the full-screen popup that cycles ads in a square slot. On construction it lays
 * out the slot, reserves three empty slots and starts the slot task with no delay. Each task run
 * ends the current ad and puts in the next, and restartCountdown reschedules the task after
 * displayDuration. Changes in window or view visibility, screen-off and user-present pause and
 * resume that countdown while banking shown time. Attaching the view registers the broadcast
 * receiver and queues the screen-open event; detaching unregisters it and queues the closing
 * events.
 */
package com.selmetia.sdk.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.popup.PopupAdManager;
import com.selmetia.sdk.popup.PopupConfig;
import com.selmetia.sdk.popup.ui.PopupAnimations;

import java.util.ArrayList;

/**
 * Full-screen popup that rotates ads. The task tagged "com.selmetia.sdk.popup.task" loads or
 * advances the ad at currentIndex. elapsedMs and lastShownAt track how long the current ad has
 * been shown, across pauses.
 */
public class PopupView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Side of the ad slot in pixels. initViews replaces the 320 default with 9/10 of the screen
	 * width, and the field is static, so the last popup built sets it.
	 */
	static int adSize = 320;
	private RelativeLayout contentLayout;
	PopupTaskHandler taskHandler;

	/**
	 * Wall-clock time at which the current display stretch began. showAd, onPaused and a resume
	 * that is not paused reset it.
	 */
	long lastShownAt;
	/**
	 * Milliseconds the current ad stays before the next task run. Negative values given to
	 * setDisplayDuration fall back to 15000.
	 */
	private int displayDuration = 15000;
	/**
	 * Last value from onWindowVisibilityChanged. It starts at 0, which equals View.VISIBLE, so
	 * scheduling works before the first callback.
	 */
	private int windowVisibility;
	/**
	 * Milliseconds banked from earlier stretches of the current ad. onPaused adds to it, and it is
	 * cleared when the ad is shown or its display ends.
	 */
	int elapsedMs;
	int currentIndex = 0;
	private BroadcastReceiver screenReceiver;
	ImageView closeButton;
	private long openedAt;

	/**
	 * Set once the view leaves its window, so a late message 101 adds no button.
	 */
	boolean detached;
	/**
	 * True from an ad click until the next task starts, when onPreExecute clears it. While it is
	 * true, onResumed waits 1000 ms instead of the remaining time.
	 */
	boolean paused;
	/**
	 * Three slots that initAdList fills with null. Any index passed to the task, showAd or
	 * currentIndex must be 0 to 2, or get throws.
	 */
	ArrayList<AdInfo> adList = new ArrayList<AdInfo>();
	AdSlotView adView;
	boolean noCloseButton;
	Activity activity;
	private Handler handler = new Handler(new PopupHandlerCallback(this));

	public PopupView(Activity act, boolean noCloseButton) {
		super(act);
		activity = act;
		this.noCloseButton = noCloseButton;
		taskHandler = new PopupTaskHandler(this);

		initViews();
		initAdList();

		// Unlike the later delayed runs, this first run is started without a delay so that slot 0
		// is filled.
		taskHandler.execute("com.selmetia.sdk.popup.task", new Object[] { currentIndex });
	}

	/**
	 * Returns the switcher's next child, replacing it with a fresh view when its tag differs from
	 * tag. The known tags are tag_server_ad, tag_loaded_ad and tag_loading_ad. The child must have
	 * a tag, or getTag().toString() throws.
	 */
	View switchAdView(final ViewSwitcher vs, final String tag) {
		View adView = vs.getNextView();
		String adVTag = adView.getTag().toString();
		if (!adVTag.equals(tag)) {
			vs.removeView(adView);
			
			if ("tag_server_ad".equals(tag)) {
				adView = createServerAdView();
			} else if ("tag_loaded_ad".equals(tag)) {
				adView = createLoadedView();
			} else if ("tag_loading_ad".equals(tag)) {
				adView = createLoadingView();
			} 
			vs.addView(adView);
		}

		return adView;
	}

	private RelativeLayout.LayoutParams createAdLayoutParams(int w, int h) {
		final int sizeWidth = DisplayUtil.dipToPx(getContext(), w);
		final int sizeHeight = DisplayUtil.dipToPx(getContext(), h);

		LayoutParams params = new RelativeLayout.LayoutParams(sizeWidth,
				sizeHeight);

		return params;
	}

	/**
	 * Sets paused and reschedules the task after delay whatever the visibility, unlike
	 * scheduleCountdown.
	 */
	private void startCountdown(int delay) {
		paused = true;
		taskHandler.cancel(new String[] { "com.selmetia.sdk.popup.task" });
		taskHandler.executeDelayed(delay, "com.selmetia.sdk.popup.task",
				new Object[] { currentIndex });
	}

	private void openAd(AdInfo adInfo) {
		DownloadController downloadController = DownloadController.getInstance();
		downloadController.startDownload(getContext(), (AdItem) adInfo);
		startCountdown(1000);
	}

	/**
	 * Cancelling first means a reschedule replaces the pending run instead of adding a second one.
	 * A new run is scheduled only while both the window and this view are VISIBLE. Otherwise the
	 * countdown stays stopped until onResumed.
	 */
	private void scheduleCountdown(int delay) {
		taskHandler.cancel(new String[] { "com.selmetia.sdk.popup.task" });
		if (windowVisibility == View.VISIBLE
				&& getVisibility() == View.VISIBLE) {
			taskHandler.executeDelayed(delay, "com.selmetia.sdk.popup.task",
					new Object[] { currentIndex });
		}
	}

	private boolean isInstalled(AdInfo adInfo) {
		PendingInstallManager installManager = PendingInstallManager.getInstance();
		return (installManager.findByPackage(adInfo.appPackageName) != null);
	}

	/**
	 * Queues the display-start event for a filled slot, restarts shown-time tracking at zero and
	 * tells the ad view to display the slot. A null slot is still displayed but no event is
	 * queued.
	 */
	final void showAd(int index) {
		final AdInfo adInfo = adList.get(index);
		if (adInfo != null)
			EventQueue.getInstance().addEvent(
					EventBuilder.adDisplayStart(adInfo));
		lastShownAt = System.currentTimeMillis();
		elapsedMs = 0;
		adView.display(index);
	}

	private void registerCloseReceiver() {
		try {
			screenReceiver = new PopupReceiver(this);
			IntentFilter filter = new IntentFilter(
					"com.selmetia.sdk.popup.action.close");
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			getContext().registerReceiver(screenReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 0 is kept, so an ad whose effective duration is 0 has its next run scheduled with no delay.
	 */
	final void setDisplayDuration(int duration) {
		displayDuration = duration < 0 ? 15000 : duration;
	}

	private void unregisterCloseReceiver() {
		try {
			if (screenReceiver != null)
				getContext().unregisterReceiver(screenReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startEntryAnimation() {
		Animation am = PopupAnimations.createShowAnimation();
		startAnimation(am);
	}

	final void restartCountdown() {
		scheduleCountdown(displayDuration);
	}

	private void initViews() {
		// Integer math, for example 1080 * 9 / 10 = 972 px, which is used for both width and
		// height.
		adSize = DisplayUtil.getScreenWidth(getContext()) * 9 / 10;
		contentLayout = new RelativeLayout(getContext());
		LayoutParams rlParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setLayoutParams(rlParams);

		addView(contentLayout);

		adView = new AdSlotView(this, getContext());
		// The close button appears after 3000 ms, and only when the popup was built to have one.
		if (!noCloseButton) {
			Message msg = handler
					.obtainMessage(101);
			handler.sendMessageDelayed(msg, 3000);
		}

		RelativeLayout.LayoutParams vsParams = new RelativeLayout.LayoutParams(
				adSize, adSize);
		vsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentLayout.addView(adView, vsParams);
	}

	private void initAdList() {
		adList.add(null);
		adList.add(null);
		adList.add(null);
	}

	/**
	 * Id 113 routes clicks to onClick, which finishes the activity. The image switches to the
	 * pressed asset while the button is held.
	 */
	final ImageView createCloseButton() {
		ImageView imageView = new ImageView(getContext());
		imageView.setId(113);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageDrawable(ButtonDrawableFactory.createButtonDrawable(
				getContext(), "selmetia_popup_close_pressed.png",
				"selmetia_popup_close_normal.png"));
		int buttonSize = DisplayUtil.dipToPx(getContext(), 16f);
		LayoutParams rlParams = new RelativeLayout.LayoutParams(buttonSize,
				buttonSize);
		rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		imageView.setLayoutParams(rlParams);
		imageView.setOnClickListener(this);

		return imageView;
	}

	/**
	 * Starts with a loading view followed by a server-ad image view, so switchAdView always has a
	 * tagged next child to compare.
	 */
	final ViewSwitcher createSwitcher() {
		ViewSwitcher vs = new ViewSwitcher(this.getContext());
		vs.setInAnimation(PopupAnimations.createInAnimation(this.getContext()));
		vs.setOutAnimation(PopupAnimations.createOutAnimation(this.getContext()));
		vs.addView(createLoadingView());
		vs.addView(createServerAdView());
		return vs;
	}

	private View createServerAdView() {
		ImageView imgsv = new ImageView(getContext());
		imgsv.setScaleType(ImageView.ScaleType.FIT_XY);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imgsv.setLayoutParams(lp);
		imgsv.setTag("tag_server_ad");

		return imgsv;
	}

	private View createLoadingView() {
		RelativeLayout loadingLayout = new RelativeLayout(getContext());
		loadingLayout.setGravity(Gravity.CENTER);
		loadingLayout.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Spins the loading image about its centre once every 1500 ms, without end.
		RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		rotate.setDuration(1500);
		rotate.setRepeatCount(Animation.INFINITE);

		ImageView ivLoading = new ImageView(getContext());
		ivLoading.setId(115);
		ivLoading.setImageDrawable(AssetDrawableLoader.loadAssetDrawable(getContext(), "selmetia_popup_loading.png"));
		loadingLayout.addView(ivLoading);
		ivLoading.startAnimation(rotate);

		loadingLayout.setTag("tag_loading_ad");

		return loadingLayout;
	}

	private View createLoadedView() {
		RelativeLayout loadedLayout = new RelativeLayout(getContext());
		loadedLayout.setBackgroundColor(Color.BLACK);
		loadedLayout.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		ImageView ivNotation = new ImageView(getContext());
		ivNotation.setImageDrawable(AssetDrawableLoader.loadAssetDrawable(getContext(), "selmetia_popup_reminding.png"));
		RelativeLayout.LayoutParams lpNotation = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpNotation.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lpNotation.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ivNotation.setLayoutParams(lpNotation);
		loadedLayout.addView(ivNotation);

		RelativeLayout adLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams lpAdLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpAdLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		adLayout.setLayoutParams(lpAdLayout);

		ImageView iconView = new ImageView(this.getContext());
		iconView.setId(116);
		RelativeLayout.LayoutParams lpIconView = createAdLayoutParams(80, 80);
		lpIconView.addRule(RelativeLayout.CENTER_VERTICAL);
		lpIconView.rightMargin = DisplayUtil.dipToPx(this.getContext(), 8f);
		iconView.setLayoutParams(lpIconView);
		adLayout.addView(iconView);

		TextView tvAdTitle = new TextView(this.getContext());
		tvAdTitle.setId(117);
		tvAdTitle.setText("你已下载");
		tvAdTitle.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Large);
		tvAdTitle.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams lpTvTitle = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpTvTitle.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
		tvAdTitle.setLayoutParams(lpTvTitle);
		adLayout.addView(tvAdTitle);

		TextView tvAdDescription = new TextView(this.getContext());
		tvAdDescription.setId(118);
		tvAdDescription.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Large);
		tvAdDescription.setTextColor(0xFFFF7400);
		RelativeLayout.LayoutParams lpTvDescription = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpTvDescription.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
		lpTvDescription.addRule(RelativeLayout.BELOW, tvAdTitle.getId());
		tvAdDescription.setLayoutParams(lpTvDescription);
		adLayout.addView(tvAdDescription);

		loadedLayout.addView(adLayout);
		loadedLayout.setTag("tag_loaded_ad");
		return loadedLayout;
	}

	/**
	 * Banks the current stretch into elapsedMs and moves lastShownAt to now so the same time is
	 * not counted twice, then stops the pending run. For example, an ad shown for 4000 ms and then
	 * paused leaves elapsedMs at 4000.
	 */
	public void onPaused() {
		elapsedMs += (int)(System.currentTimeMillis() - lastShownAt);
		lastShownAt = System.currentTimeMillis();
		taskHandler.cancel(new String[] { "com.selmetia.sdk.popup.task" });
	}

	/**
	 * After a click it waits 1000 ms. Otherwise it schedules the remaining time, for example 15000
	 * - 4000 = 11000 ms, and 0 when nothing remains. scheduleCountdown still drops the run unless
	 * both visibilities are VISIBLE.
	 */
	public void onResumed() {
		if (paused) {
			scheduleCountdown(1000);
		} else {
			lastShownAt = System.currentTimeMillis();
			int dur = displayDuration - elapsedMs;
			scheduleCountdown(dur <= 0 ? 0 : dur);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        registerCloseReceiver();
        EventQueue.getInstance().addEvent(EventBuilder.adScreenOpen());
        openedAt = System.currentTimeMillis();
        startEntryAnimation();
	}

	@Override
	public void onClick(View view) {
		// The slot is read before the switch, so the ad used is the one at currentIndex. Id 107
		// opens it only when the slot is filled.
		final AdInfo adInfo = adList.get(currentIndex);
		
		switch(view.getId()) {
		case 107:
			if (adInfo != null) {
	        	PopupConfig config = PopupAdManager.getInstance().getPopupConfig();
	        	if (config != null) {
	        		config.onAdClick();
	        	}
				// Starts the download and, through startCountdown, moves to the next ad after 1000
				// ms.
				openAd(adInfo);
			}
			break;
			
		case 113:
			if (activity != null) {
				activity.finish();
			}
			break;
		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Set before the cleanup, and pending 101 messages are removed, so no button is added
		// after detaching.
		detached = true;
		taskHandler.cancel(new String[] { "com.selmetia.sdk.popup.task" });
		handler.removeMessages(101);
        unregisterCloseReceiver();

        // The ad on screen reports its measured shown time. Every other filled slot reports its
        // displayDuration field instead.
        AdInfo adInfo = adList.get(currentIndex);
        if (adInfo != null) {
        	long duration = System.currentTimeMillis() - lastShownAt + elapsedMs;
        	elapsedMs = 0;
        	EventQueue.getInstance().addEvent(EventBuilder.adDisplayEnd(adInfo, duration));
        }
        int sz = adList.size();
        for (int i = 0; i < sz; i++) {
        	final AdInfo v = adList.get(i);
        	if (v != null && i != currentIndex) {
        		EventQueue.getInstance().addEvent(EventBuilder.adDisplayEnd(v, v.displayDuration));
        	}
        }

        // Screen duration runs from the openedAt recorded on attach until now.
        long duration = System.currentTimeMillis() - openedAt;
    	EventQueue.getInstance().addEvent(EventBuilder.adScreenClosed(duration));
		super.onDetachedFromWindow();
	}

	@Override
	protected  void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// Only changes to this view's own visibility count here. When changedView is an ancestor,
		// nothing happens.
		if (changedView == this) {
			if (visibility == View.VISIBLE) {
				onResumed();
			} else {
				onPaused();
			}
		}
	}
	
	@Override 
	public void onWindowVisibilityChanged(int visibility) {
		// Pauses only on a change from VISIBLE to hidden, so time is not banked twice. Every
		// change to VISIBLE resumes.
		int prev = windowVisibility;

		windowVisibility = visibility;

		if (visibility == View.VISIBLE) {
			onResumed();
		} else if (prev == View.VISIBLE) {			
			onPaused();
		}
	}
}
