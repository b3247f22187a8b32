/*
 * Adds activation details to the device info for an app-activated event and passes it to the
 * launcher's result listener. onSuccess casts the response to DeviceInfo, copies task_id and
 * app_package_name from the event's JSON data into it, then calls the launcher listener if one is
 * set.
 */
package com.selmetia.sdk.download;

import com.selmetia.sdk.custom.DeviceInfo;
import com.selmetia.sdk.custom.ResultCallback;

import org.json.JSONObject;

class ActivationCallback extends ResultCallback {
	private final Event event;
	final ActivationListener listener;

	ActivationCallback(ActivationListener listener, Event event) {
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// ignore;
	}

	@Override
	public void onSuccess(Object response) {
		DeviceInfo deviceInfo = (DeviceInfo) response;
		try {
			// optString does not throw for a missing key, but malformed event data throws and is
			// swallowed below, so the launcher listener is then not called.
			JSONObject json = new JSONObject(event.data);
			String taskId = json.optString("task_id");
			String appPackageName = json.optString("app_package_name");

			deviceInfo.taskId = taskId;
			deviceInfo.appPackageName = appPackageName;

			if (listener.launcher.listener != null) {
				listener.launcher.listener.onSuccess(deviceInfo);
			}
		} catch (Exception ingore) {
		}
	}
}
