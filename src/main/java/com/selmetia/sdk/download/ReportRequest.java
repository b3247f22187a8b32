/*
 * Builds the interface 103 packet, calling setRequest with the EventBatch body only when one is
 * held.
 */
package com.selmetia.sdk.download;

public class ReportRequest extends BaseRequest<EventBatch> {

	private EventBatch body;

	@Override
	protected RequestPacket buildPacket() {
		RequestPacket request = new RequestPacket((short) 103, (byte) 1);
		if (body != null) {
			request.setRequest(body);
		
		}
		return request;
	}

}
