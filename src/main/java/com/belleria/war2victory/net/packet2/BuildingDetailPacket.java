/*
 * Requests building details by sending only the status value set through setStatus; cityId and
 * slot come back in the response rather than being sent. On a success status it reads a header, a
 * counted list of Requirement entries and a variant block chosen by a type code, storing
 * everything in public fields.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 建筑详情
 */
public final class BuildingDetailPacket extends ProtocolRequest {
	/**
	 * 城池id
	 */
	public int cityId;
	/**
	 * 城池中建筑的索引
	 */
	public int slot;
	/**
	 * 请求参数
	 */
	private int status;
	public byte flag;
	/**
	 * 建造条件
	 */
	public ArrayList requirements;
	/**
	 * 附加内容的种类，决定随后读取的字段
	 */
	public int type;
	/**
	 * 图标名称
	 */
	public String iconName;
	public String title;
	public String subtitle;
	public int amount;
	/**
	 * 到期时间戳
	 */
	public long expireTime;
	public String message10;
	/**
	 * Read first from each successful response and kept only inside this object.
	 */
	private int version;

	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public BuildingDetailPacket() {
		super();
		protocolId = 14009;
		requirements = new ArrayList();
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeInt(this.status);
		return byteArray;
	}

	/**
	 * 设置请求参数
	 * 
	 * @param _status
	 */
	public final void setStatus(final int _status) {
		this.status = _status;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (this.stateCode) {
		case 1:// 成功
			this.version = byteArray.readInt();
			this.cityId = byteArray.readInt();
			this.slot = byteArray.readInt();
			this.flag = byteArray.readByte();
			// The count comes from the server; a count of zero leaves requirements empty after the
			// clear.
			int reqCount = byteArray.readInt();
			requirements.clear();
			for (int i = 0; i < reqCount; i++) {
				Requirement req = new Requirement(this);
				req.id = byteArray.readInt();
				req.count = byteArray.readInt();
				req.name = byteArray.readString("UTF-8");
				requirements.add(req);
			}
			this.type = byteArray.readInt();

			// Type 1 reads iconName, 2 reads title, subtitle and amount, 3 adds expireTime to
			// those, and 4 and 5 both read message10; any other value reads nothing further, so
			// earlier values stay.
			switch (this.type) {
			case 1:
				this.iconName = byteArray.readString("UTF-8");
				break;
			case 2:
				this.title = byteArray.readString("UTF-8");
				this.subtitle = byteArray.readString("UTF-8");
				this.amount = byteArray.readInt();
				break;
			case 3:
				this.title = byteArray.readString("UTF-8");
				this.subtitle = byteArray.readString("UTF-8");
				this.amount = byteArray.readInt();
				this.expireTime = byteArray.readLong();
				break;
			case 4:
				this.message10 = byteArray.readString("UTF-8");
				break;
			case 5:
				this.message10 = byteArray.readString("UTF-8");
				break;
			}
			break;

		}
	}
}
