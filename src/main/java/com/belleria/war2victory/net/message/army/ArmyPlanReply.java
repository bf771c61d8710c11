/*
 * Reply with protocol id 3012 that, on state code 1, reads a plan id and a count, then that many
 * index, kind and time records into plans.
 */
package com.belleria.war2victory.net.message.army;

import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ArmyPlanReply extends ProtocolRequest {
	
	public int planId;
	public int planCount;
	public ArrayList plans;
	
	public ArmyPlanReply() {
		this.protocolId = 3012;
	}

	@Override
	public final void parseResponse(com.socket.tcp.client.io.PacketBuffer packet) {
		switch(this.stateCode) {
		case 1:
			this.planId = packet.readInt();
			this.planCount = packet.readInt();
			this.plans = new ArrayList(this.planCount);
			for(int i = 0; i < this.planCount; ++i) {
				final ArmyPlanItem item = new ArmyPlanItem();
				item.itemIndex = packet.readInt();
				item.itemKind = packet.readInt();
				// The wire time is multiplied by 1000 as a long, so 5 becomes 5000 without int
				// overflow.
				item.itemTime = packet.readLong() * 1000L;
				this.plans.add(item);
			}
			break;
		default:
			break;
		}
	}
}
