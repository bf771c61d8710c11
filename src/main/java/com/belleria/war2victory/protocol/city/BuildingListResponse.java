/*
 * Parses protocol 2005: on stateCode 1 it reads a byte count, that many BuildingEntry records,
 * then one trailing status byte. Any other stateCode leaves count, entries and status untouched,
 * so entries stays null on a fresh instance.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class BuildingListResponse extends ProtocolRequest {

	public BuildingListResponse() {
		this.protocolId = 2005;
	}

	public byte count;

	public ArrayList entries;

	public byte status;

	@Override
	public final void parseResponse(PacketBuffer reader) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

		final int failCode = stateCode;
        switch (failCode) {
            case 1:
				// count is a signed byte, so at most 127 entries fit; a negative count makes the
				// ArrayList constructor throw IllegalArgumentException.
				count = reader.readByte();
				entries = new ArrayList(count);
				for (int i = 0; i < count; ++i) {
					BuildingEntry entry = new BuildingEntry();
					entry.entryId = reader.readLong();
					entry.name = reader.readString("UTF-8");
					entry.title = reader.readString("UTF-8");
					entry.description = reader.readString("UTF-8");
					entry.tag = reader.readString("UTF-8");
					entry.startTime = reader.readLong();
					entry.level = reader.readInt();
					entry.type = reader.readInt();
					entry.state = reader.readInt();
					entry.score = reader.readInt();
					entry.rank = reader.readInt();
					entry.flag = reader.readInt();
					entry.mode = reader.readByte();
					entries.add(entry);
				}
				// status follows the last entry, so it is read even when count is 0.
				status = reader.readByte();
                break;
        }
	}
}
