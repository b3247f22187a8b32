/*
 * Builds the interface 104 packet, calling setRequest with the AppInfo body only when it is
 * non-null.
 */
package com.selmetia.sdk.download;

public class UserRequest extends BaseRequest<AppInfo> {

	private AppInfo body;

	@Override
	protected RequestPacket buildPacket() {
		RequestPacket request = new RequestPacket((short) 104, (byte) 1);
		if (body != null) {
			request.setRequest(body);
		
		}
		return request;
	}

}
