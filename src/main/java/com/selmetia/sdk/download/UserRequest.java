package com.selmetia.sdk.download;

import com.selmetia.sdk.offerwall.model.UserData;

public class UserRequest extends BaseRequest<UserData> {

	private UserData body;

	@Override
	Request buildRequest() {
		// Interface number 104; with a null body the request goes out without one.
		Request request = new Request((short) 104, (byte) 1);
		if (body != null) {
			request.setBody(body);
		
		}
		return request;
	}

}
