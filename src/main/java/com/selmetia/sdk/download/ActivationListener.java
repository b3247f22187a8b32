/*
 * Scans each batch of sent events for the first app-activated one and requests device info with an
 * ActivationCallback bound to that event.
 */
package com.selmetia.sdk.download;

import java.util.List;

class ActivationListener implements EventListener {
	final SdkLauncher launcher;

	ActivationListener(SdkLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onEventAdded(Event event) {
	}

	@Override
	public void onEventsSent(List<Event> events) {
		for (Event event : events) {
			if (event.type != AdEventType.APP_ACTIVATED.code) {
				continue;
			}

			if (this.launcher.listener != null) {
				AdRequestManager.getInstance().requestDeviceInfo(
						new ActivationCallback(this, event));
			}

			// Only the first matching event is considered, even when no listener was set and no
			// request was made.
			break;
		}
	}

	@Override
	public void onEventsFailed(List<Event> events) {

	}
}
