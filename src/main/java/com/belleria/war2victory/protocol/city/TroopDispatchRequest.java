/*
 * Sends protocol 2006 with a city id, a fixed int 10 and a move time, and on stateCode 1 rebuilds
 * the moves list from the reply. The list is created once in the constructor and cleared before
 * each successful parse, so it holds only the latest reply's TroopMoveEntry records.
 * setCityAndTime must run before buildPayload.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class TroopDispatchRequest extends ProtocolRequest {
	
	public TroopDispatchRequest() {
		protocolId = 2006;
		this.moves = new ArrayList();
	}

	public int moveId;
	public ArrayList moves;
	public int entryCount;
	private int cityId;
	private long moveTime;
	public int resultCode;

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer payload = super.buildPayload();
        payload.writeInt(this.cityId);
        // The middle int is always the literal 10, not a field.
        payload.writeInt(10);
        payload.writeLong(this.moveTime);
        return payload;
	}

	@Override
	public final void parseResponse(PacketBuffer reader) {
		final int failCode = stateCode;
        switch (failCode) {
            case 1:
                resultCode = reader.readInt();
				moveId = reader.readInt();
				entryCount = reader.readInt();
				moves.clear();
				// Entries vary in length: type 1 adds an int and two longs, state 1 adds two
				// longs. An entry with type 0 and state 1 reads entryId, name, title, level, type,
				// state, arrivalTime, returnTime, three flag bytes and score. A zero or negative
				// entryCount skips the loop.
				for (int i = 0; i < entryCount; ++i) {
					TroopMoveEntry moveEntry = new TroopMoveEntry();
					moveEntry.entryId = reader.readInt();
					moveEntry.name = reader.readString("UTF-8");
					moveEntry.title = reader.readString("UTF-8");
					moveEntry.level = reader.readInt();
					moveEntry.type = reader.readByte();
					if (moveEntry.type == 1) {
						moveEntry.extra = reader.readInt();
						moveEntry.startTime = reader.readLong();
						moveEntry.endTime = reader.readLong();
					}
					moveEntry.state = reader.readByte();
					if (moveEntry.state == 1) {
						moveEntry.arrivalTime = reader.readLong();
						moveEntry.returnTime = reader.readLong();
					}
					moveEntry.flagA = reader.readByte();
					moveEntry.flagB = reader.readByte();
					moveEntry.flagC = reader.readByte();
					moveEntry.score = reader.readLong();
					moves.add(moveEntry);
				}
				break;
        }
	}

	public final void setCityAndTime(int cityId, long moveTime) {
		this.cityId = cityId;
        this.moveTime = moveTime;
	}
}
