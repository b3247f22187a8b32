/*
 * Handles the reply to a one-ad page request for one popup slot. prepareRequest queues the
 * request-start event. parseResponse takes the first ad, queues the fetch event and loads the ad's
 * icon and square picture. onSuccess stores the ad in its slot and shows it if the picture loaded,
 * and otherwise keeps the 15000 ms default. onSuccess and onFailure both restart the popup's
 * countdown.
 */
package com.selmetia.sdk.download;

class PopupAdLoadCallback extends ResponseHandler<AdListResponse> {
	final PopupTaskHandler taskHandler;
	private int index;
	
	public PopupAdLoadCallback(final PopupTaskHandler taskHandler, final int index) {
		this.taskHandler = taskHandler;
		this.index = index;
	}
	
	@Override
	public Object parseResponse(AdListResponse content, Response response) {
		AdInfo adInfo = null;
			
		// A missing or empty list sets a 15000 ms display before the next task run.
		if (content == null || content.list.isEmpty()) {
			adInfo = null;
			taskHandler.popup.setDisplayDuration(15000);
		} else {
			adInfo = content.list.remove(0);
			EventQueue report = EventQueue.getInstance();
			report.addEvent(EventBuilder.adFetched(adInfo));
			// Records the task id with false. PopupTaskHandler records the same id with true once
			// the ad's display ends.
			AdManager.getInstance().addFilterEntry(adInfo.taskId, false);
				
			adInfo.iconBitmap = ImageLoader.getInstance().loadBitmap(adInfo.appIconUrl, true);
			adInfo.adBitmap = ImageLoader.getInstance().loadBitmap(adInfo.pictureUrlSquare, true);
				
			// The resource event is queued only when the square picture decoded, and only then
			// will onSuccess place the ad.
			if (adInfo.adBitmap != null)
				report.addEvent(EventBuilder.adResDownloaded(adInfo));
			}
			
			return adInfo;
	}
	
	@Override
	public void prepareRequest(RequestPacket packet) {
		EventQueue dispatcher = EventQueue.getInstance();
		dispatcher.addEvent(EventBuilder.adRequestStart());
	}
	
	@Override
	public void onFailure(AdListResponse request, Response response,
			ResponseCode error) {
		Logger.logErrorMessage(this, "onError:" + error.code, ResponseCode.getMessage(error));
		taskHandler.popup.setDisplayDuration(15000);
		taskHandler.popup.restartCountdown();
	}
	
	@Override
	public void onSuccess(AdListResponse req, Response response, Object result) {
		AdInfo adInfo = (AdInfo)result;
			
		if (adInfo == null || adInfo.adBitmap == null) {
			taskHandler.popup.setDisplayDuration(15000);
		} else {
			taskHandler.popup.adList.set(this.index, adInfo);
			taskHandler.popup.setDisplayDuration(adInfo.effectiveAdDuration * 1000);

			taskHandler.popup.showAd(this.index);
		}
		taskHandler.popup.restartCountdown();
	}
}
