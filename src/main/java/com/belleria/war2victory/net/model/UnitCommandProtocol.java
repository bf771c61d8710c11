/*
 * Sends a map position under protocol 15002 and decodes the reply into a MapUnit. A leading
 * ObjectType index in the reply picks the unit class, and the requested position is then stamped
 * onto the unit. setPosition must run before building and before parsing, because the same posX
 * and posY are written out and later copied into the result.
 */
package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class UnitCommandProtocol extends ProtocolRequest {
	private int posX;
	private int posY;
	public MapUnit command;

	public UnitCommandProtocol(){
		protocolId = 15002;
	}
	
	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer buff = super.buildPayload();
		buff.writeInt(posX);
		buff.writeInt(posY);
		return buff;
	}
	
	public final void setPosition(int x, int y){
		posX = x;
		posY = y;
	}
	
	@Override
	public final void parseResponse(PacketBuffer buff) {
		if(stateCode == 1){
			int typeNum = buff.readInt();
			ObjectType[] types = ObjectType.values();
			// An index outside ObjectType reads nothing more and leaves command as it was.
			if (typeNum < 0 || typeNum >= types.length) {
				return;
			}
			ObjectType type = types[typeNum];
			StringBuilder sb = new StringBuilder();
			sb.append("type = ").append(type.toString());
			switch (type) {
			case FIELD:
				command = new FieldUnit(buff);
				break;
			case PLAYER:
				command = new PlayerUnit(buff);
				break;
			case NPC:
				command = new NpcUnit(buff);
				break;
			case NUCLEAR:
				command = new NuclearUnit(buff);
				break;
			case CAPITIAL:
				command = new CapitalUnit(buff);
				break;
			default:
				break;
			}
			// The reply carries no coordinates, so the unit takes the ones this request sent. For
			// example, setPosition(12, 40) yields command.posX 12 and command.posY 40.
			if(command != null){
				command.posX = posX;
				command.posY = posY;
				StringBuilder sb2 = new StringBuilder();
				sb2.append("command = ").append(command.command);
			}
		}
	}
}
