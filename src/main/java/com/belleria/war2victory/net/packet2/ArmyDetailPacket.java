/*
 * Requests one army's details by sending armyId and, on a success status, decodes a title,
 * formation and strength, a counted list of UnitEntry records, and then a variant block chosen by
 * a type code. Results stay in the public fields for callers to read.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 军队详情
 */
public final class ArmyDetailPacket extends ProtocolRequest {
	/**
	 * 军队id
	 */
	public int armyId;

	/**
	 * Holds UnitEntry objects; cleared and refilled on each successful decode.
	 */
	public ArrayList units;
	/**
	 * 附加内容的种类，决定随后读取的字段
	 */
	public int type;
	public String unitName;
	public String commander;
	public String location;
	public int count;
	public long eta;
	public String note;
	public String title;

	public int formation;
	public int strength;

	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public ArmyDetailPacket() {
		super();
		protocolId = 14010;
		units = new ArrayList();
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeInt(this.armyId);
		return byteArray;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (this.stateCode) {
		case 1:// 成功
			this.title = byteArray.readString("UTF-8");
			this.formation = byteArray.readInt();
			this.strength = byteArray.readInt();
			int len = byteArray.readInt();
			this.units.clear();
			for (int i = 0; i < len; i++) {
				UnitEntry unit = new UnitEntry(this);
				unit.id = byteArray.readInt();
				unit.count = byteArray.readInt();
				unit.name = byteArray.readString("UTF-8");
				units.add(unit);
			}

			// 1 reads unitName, 2 reads commander, location and count, 3 adds eta to those, and 4
			// and 5 both read note; any other value reads nothing more, and fields not read keep
			// their earlier values.
			this.type = byteArray.readInt();
			switch (this.type) {
			case 1:
				this.unitName = byteArray.readString("UTF-8");
				break;
			case 2:
				this.commander = byteArray.readString("UTF-8");
				this.location = byteArray.readString("UTF-8");
				this.count = byteArray.readInt();
				break;
			case 3:
				this.commander = byteArray.readString("UTF-8");
				this.location = byteArray.readString("UTF-8");
				this.count = byteArray.readInt();
				this.eta = byteArray.readLong();
				break;
			case 4:
				this.note = byteArray.readString("UTF-8");
				break;
			case 5:
				this.note = byteArray.readString("UTF-8");
				break;
			}
			break;

		}
	}
}
