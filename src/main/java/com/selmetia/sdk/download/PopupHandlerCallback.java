/*
 * Handles the popup's delayed UI message. Message 101 adds the close button to the ad view unless
 * the popup has already been detached.
 */
package com.selmetia.sdk.download;

import android.os.Handler;
import android.os.Message;

class PopupHandlerCallback implements Handler.Callback {
	final PopupView popup;

	PopupHandlerCallback(final PopupView popup) {
		this.popup = popup;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = false;
		
		switch (msg.what) {
		case 101:
			if (!popup.detached) {
				popup.closeButton = popup.createCloseButton();
				popup.adView.addView(popup.closeButton);
			}
			handled = true;
			break;
		}
		
		return handled;
	}
}
