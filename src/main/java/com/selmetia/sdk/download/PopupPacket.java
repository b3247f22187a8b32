/*
 * Builds a RequestPacket from the fixed values 103 and 1 and attaches the EventBatch body only
 * when one is set.
 */
package com.selmetia.sdk.download;

public class PopupPacket extends BasePacket<EventBatch> {
	private EventBatch data;
	
	@Override
	protected RequestPacket buildPacket() {
		RequestPacket packet = new RequestPacket(
				(short)103,
				(byte)1);
		
		if (this.data != null)
			packet.setRequest(this.data);
		
		return packet;
	}
}
