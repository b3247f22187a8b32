package com.selmetia.sdk.download;

import com.selmetia.sdk.offerwall.model.EventListResponse;

public class ReportRequest extends BaseRequest<EventListResponse> {

	private EventListResponse body;

	@Override
	Request buildRequest() {
		// Interface number 103; with a null body the request goes out without one.
		Request request = new Request((short) 103, (byte) 1);
		if (body != null) {
			request.setBody(body);
		
		}
		return request;
	}

}
