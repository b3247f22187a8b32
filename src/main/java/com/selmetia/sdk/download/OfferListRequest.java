package com.selmetia.sdk.download;

import com.selmetia.sdk.custom.DeviceInfo;

public class OfferListRequest extends BaseRequest<DeviceInfo> {

	@Override
	protected RequestPacket buildPacket() {
		// Interface number 105; the body is always a new, empty DeviceInfo.
		RequestPacket request = new RequestPacket((short) 105, (byte) 1);
		request.setRequest(new DeviceInfo());
		return request;
	}

}
