package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class ItemListReply extends ProtocolRequest {

	public List items;
	public int pageIndex;
	public int count;

	public ItemListReply() {
		protocolId = 11001;
		this.items = new ArrayList();
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		switch (stateCode) {
		case 1: {
			this.pageIndex = packet.readInt();
			this.count = packet.readInt();
			// pageIndex and count are read before clearing, so items holds only the current page.
			this.items.clear();
			for (int i = 0; i < this.count; i++) {
				OfficerInfo officerInfo = new OfficerInfo();

				officerInfo.key = packet.readLong();
				officerInfo.name = packet.readString("UTF-8");
				// The picture key is the name, as in the 11002 record.
				officerInfo.portraitId = officerInfo.name;
				officerInfo.rank = packet.readInt();
				officerInfo.level = packet.readInt();
				officerInfo.power = packet.readInt();
				officerInfo.hp = packet.readInt();
				officerInfo.type = packet.readInt();
				officerInfo.id = packet.readInt();

				officerInfo.attack = packet.readInt();
				officerInfo.defense = packet.readInt();
				// This shorter layout ends with speed and cost; no sub ids follow. The cost is the
				// troops the hire takes (both screens test it against stock 4).
				officerInfo.speed = packet.readInt();
				officerInfo.cost = packet.readInt();
				officerInfo.troops = officerInfo.cost;

				this.items.add(officerInfo);
			}
		}
			break;

		default:
			break;
		}
	}
}
