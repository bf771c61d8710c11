/*
 * Requests a page under protocol 12005 by sending a sequence number and the constant 24. It
 * decodes a four-int header, then a counted list of ArmyInfo entries, then a closing token. Each
 * entry is added both to entries, in wire order, and to entriesById, keyed by id.
 */
package com.belleria.war2victory.protocol.info;

import android.util.SparseArray;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;

import java.util.ArrayList;

/**
 * Like ListSyncProtocol, but entries are ArmyInfo with type and category 9 and a different layout
 * that ends each entry with a description and a flag.
 */
public final class ListAckProtocol extends ProtocolRequest {
    public ArrayList entries;
    public SparseArray entriesById;
    public int pageIndex;
    public int rank;
    public int total;
    public int version;
    public int count;
    public String token;

    private int sequence;

    public ListAckProtocol() {
        protocolId = 12005;
        entries = new ArrayList();
        entriesById = new SparseArray();
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeInt(sequence);
        // The constant is written after the sequence, whatever the sequence value is.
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
			count = buff.readInt();
			// Both collections are emptied before the loop, so a reused instance holds only the
			// latest page. With a count of 0 they stay empty.
			entries.clear();
			entriesById.clear();
			for (int i = 0; i < count; i++) {
				ArmyInfo info = new ArmyInfo();
				// type, display, status and category are fixed here rather than read from the
				// buffer.
				info.type = 9;
				info.display = 1;
				info.status = 1;
				info.id = buff.readInt();
				info.level = buff.readInt();
				info.name = buff.readString("UTF-8");
				info.officer = buff.readString("UTF-8");
				info.title = buff.readString("UTF-8");
				info.power = buff.readInt();
				info.mode = buff.readByte();
				info.score = buff.readInt();
				info.description = buff.readString("UTF-8");
				info.flag = buff.readByte();
				info.category = 9;
				// The list type ArmyUtil looks these entries up by.
				info.group = 9;
				// The header rank is copied into every entry, so all entries of one page carry the
				// same rank.
				info.rank = rank;
				entries.add(info);
				// SparseArray holds one value per key. If an id repeats, entriesById keeps the
				// later entry, while entries keeps both.
				entriesById.append(info.id, info);
			}

			// The token follows the last entry, so it can be read only after all count entries
			// have been consumed.
			token = buff.readString("UTF-8");
			break;
		default:
			break;
		}
	}
}
