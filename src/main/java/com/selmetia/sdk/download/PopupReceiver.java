/*
 * Passes broadcasts on to the popup. The close action finishes the host activity unless the popup
 * has no close button. Screen-off pauses the countdown and user-present resumes it.
 */
package com.selmetia.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PopupReceiver extends BroadcastReceiver {
	final PopupView popup;

	PopupReceiver(final PopupView popup) {
		this.popup = popup;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.selmetia.sdk.popup.action.close") && !popup.noCloseButton) {
			popup.activity.finish();
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
		    popup.onPaused();
		} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
		    popup.onResumed();
		}
	}

}
