package com.selmetia.sdk.download;

class AdLoadCallback2 extends ResponseCallback<AdListRequest> {
	final PopupTaskHandler taskHandler;
	private int index;
	
	public AdLoadCallback2(final PopupTaskHandler taskHandler, final int index) {
		this.taskHandler = taskHandler;
		this.index = index;
	}
	
	@Override
	public Object parse(AdListRequest content, ResponsePacket response) {
		AdInfo adInfo = null;
			
		// An empty reply falls back to the 15 s default. The popup keeps rotating.
		if (content == null || content.list.isEmpty()) {
			adInfo = null;
			taskHandler.popup.setDisplayDuration(15000);
		} else {
			// Uses only the first ad in the list; the rest are thrown away.
			adInfo = content.list.remove(0);
			EventReporter report = EventReporter.getInstance();
			report.addEvent(EventBuilder.adFetched(adInfo));
			AdManager.getInstance().addFilterEntry(adInfo.taskId, false);
				
			adInfo.iconBitmap = ImageLoader2.getInstance().loadBitmap(adInfo.appIconUrl, true);
			adInfo.adBitmap = ImageLoader2.getInstance().loadBitmap(adInfo.pictureUrlSquare, true);
				
			// The "resource downloaded" event is sent only once the picture has loaded.
			if (adInfo.adBitmap != null)
				report.addEvent(EventBuilder.adResDownloaded(adInfo));
			}
			
			return adInfo;
	}
	
	@Override
	public void onRequest(RequestPacket2 packet) {
		EventReporter dispatcher = EventReporter.getInstance();
		dispatcher.addEvent(EventBuilder.adRequestStart());
	}
	
	@Override
	public void onFailure(AdListRequest request, ResponsePacket response,
			ResultCode2 error) {
		// Retries after the default 15 s, so a failed request still reschedules the task.
		LogUtil2.log("", "onError:" + error.code, ResultCode2.messageOf(error));
		taskHandler.popup.setDisplayDuration(15000);
		taskHandler.popup.restartCountdown();
	}
	
	@Override
	public void onSuccess(AdListRequest req, ResponsePacket response, Object result) {
		AdInfo adInfo = (AdInfo)result;
			
		if (adInfo == null || adInfo.adBitmap == null) {
			taskHandler.popup.setDisplayDuration(15000);
		} else {
			taskHandler.popup.adList.set(this.index, adInfo);
			taskHandler.popup.setDisplayDuration(adInfo.effectiveAdDuration * 1000);

			taskHandler.popup.showAd(this.index);
		}
		// Runs on every success, even when no ad could be shown, so the rotation never stalls.
		taskHandler.popup.restartCountdown();
	}
}
