/*
 * Runs the popup's timed slot task. doInBackground only parses the slot index from the first
 * argument and defaults to 0. onPostExecute ends the display of the ad in that slot, reporting its
 * total shown time. It then puts in a ready ad from PopupAdManager, or, when that ad or its bitmap
 * is missing, asks the server through loadAd.
 */
package com.selmetia.sdk.download;

import com.selmetia.sdk.popup.PopupAdManager;

class PopupTaskHandler extends AsyncWorker {
	final PopupView popup;
	
	PopupTaskHandler(final PopupView popup) {
		this.popup = popup;
	}
	
	/**
	 * Asks for one ad. PopupAdLoadCallback fills slot index when the reply arrives.
	 */
	private synchronized void loadAd(int index) {
		PageRequestTask task = new PageRequestTask(0, 1);
		task.setCallback(new PopupAdLoadCallback(this, index));
		task.execute();
	}

	@Override
	public Object doInBackground(Object... args) {
		int index = 0;
		  try {
			  if (args != null && args[0] != null) {
				  index = Integer.parseInt(args[0].toString());
			  }
		  } catch (Exception e) {
			  e.printStackTrace();
		  }

		return index;
	}

	@Override
	public void onPreExecute() {
		popup.paused = false;
	}

	@Override
	public void onPostExecute(Object result, String tag) {
		int index = Integer.parseInt(result.toString());
		AdInfo adInfo = popup.adList.get(index);
	
		if (adInfo != null) {
			// Shown time is the current stretch plus the time banked before pauses. For example,
			// 4000 ms now plus 6000 ms banked gives 10000.
			long duration = System.currentTimeMillis() - popup.lastShownAt + popup.elapsedMs;
			popup.elapsedMs = 0;
			EventQueue.getInstance().addEvent(EventBuilder.adDisplayEnd(adInfo, duration));
			AdManager.getInstance().addFilterEntry(adInfo.taskId, true);
		}

		adInfo = PopupAdManager.getInstance().takeAd();
		if (adInfo == null || adInfo.adBitmap == null) {
			loadAd(index);
		} else {
			popup.adList.set(index, adInfo);
			// The duration and countdown change only for the slot on screen. Other slots are just
			// filled and displayed.
			if (index == popup.currentIndex) {
				popup.setDisplayDuration(adInfo.effectiveAdDuration * 1000);
				popup.restartCountdown();
			}

			popup.showAd(index);
		}
	}
}
