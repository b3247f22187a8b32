package com.selmetia.sdk.download;

import com.selmetia.sdk.offerwall.model.CallbackListener;

public class OfferListRequest extends BaseRequest<CallbackListener> {

	@Override
	Request buildRequest() {
		// Interface number 105; the body is always a new, empty CallbackListener.
		Request request = new Request((short) 105, (byte) 1);
		request.setBody(new CallbackListener());
		return request;
	}

}
