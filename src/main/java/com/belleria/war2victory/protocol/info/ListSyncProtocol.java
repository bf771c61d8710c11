/*
 * Requests a page under protocol 12001 by sending a sequence number and the constant 24. It
 * decodes a four-int header, then a counted list of ArmyInfo entries, then a closing token.
 * Entries get type and category 6. Each entry is added to entries in wire order and to entriesById
 * keyed by id.
 */
package com.belleria.war2victory.protocol.info;

import android.util.SparseArray;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;

import java.util.ArrayList;

public final class ListSyncProtocol extends ProtocolRequest {
    public ArrayList entries;
    public SparseArray entriesById;
    public int pageIndex;
    public int rank;
    public int total;
    public int version;
    public int count;
    public String token;
    private int sequence;

    public ListSyncProtocol() {
        protocolId = 12001;
        entries = new ArrayList();
        entriesById = new SparseArray();
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeInt(sequence);
        // The constant is written after the sequence, unchanged on every request.
        buff.writeInt(24);
        return buff;
    }

    public final void setSequence(int param) {
        sequence = param;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
		switch (stateCode) {
		case 1:
			pageIndex = buff.readInt();
			rank = buff.readInt();
			total = buff.readInt();

			version = buff.readInt();

			count = 0;
			// The collections are cleared before count is read, so a reused instance never mixes
			// pages. With a count of 0 both stay empty.
			entries.clear();
			entriesById.clear();
			count = buff.readInt();
			for (int i = 0; i < count; i++) {
				ArmyInfo info = new ArmyInfo();
				info.type = 6;
				info.display = 1;
				info.status = 1;
				info.id = buff.readInt();
				// CityListPacket.findCity looks these entries up by uid.
				info.uid = info.id;
				info.level = buff.readInt();
				info.name = buff.readString("UTF-8");
				info.officer = buff.readString("UTF-8");
				info.title = buff.readString("UTF-8");
				// The four bytes after the strings must be read as bytes in this order (grade,
				// camp, tier, slot), or every later field shifts.
				info.unionName = buff.readString("UTF-8");
				info.grade = buff.readByte();
				info.camp = buff.readByte();
				info.tier = buff.readByte();
				info.slot = buff.readByte();
				info.guild = buff.readString("UTF-8");
				info.power = buff.readInt();
				info.mode = buff.readByte();
				info.score = buff.readInt();
				info.category = 6;
				// Every entry gets the header rank, shared by the whole page.
				info.rank = rank;
				entries.add(info);
				// With a repeated id, entriesById keeps only the later entry, while entries keeps
				// both.
				entriesById.append(info.id, info);
			}
			// Read after the loop, because the token ends the reply.
			token = buff.readString("UTF-8");
			break;
		default:
			break;
		}
	}
}
