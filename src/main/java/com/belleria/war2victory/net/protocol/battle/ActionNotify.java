/*
 * Decodes an action notice: when the state code is 1 it reads an int id and then a byte type into
 * a new ActionRecord, and posts that record through the MessageDispatcher instance.
 */
package com.belleria.war2victory.net.protocol.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.MessageDispatcher;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ActionNotify extends ProtocolRequest {

	public ActionNotify() {
		protocolId = 26001;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {
		switch (stateCode) {
		case 1: {
			ActionRecord record = new ActionRecord();
			record.actionId = packet.readInt();
			record.actionType = packet.readByte();
			// The record is posted but not stored on this object, so a later notice does not
			// overwrite it.
			MessageDispatcher.getInstance().post(record);
		}
		break;
		}
	}
}
