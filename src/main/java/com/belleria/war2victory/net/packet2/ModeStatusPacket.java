/*
 * Sends the mode set through setMode and, when the status is 1, reads an index int followed by a
 * label string; other statuses leave both fields as they were.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ModeStatusPacket extends ProtocolRequest {
	/**
	 * 状态索引
	 */
	public int index;
	/**
	 * 请求模式
	 */
	private int mode;

	public String label;

	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public ModeStatusPacket() {
		super();
		protocolId = 14012;
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeInt(this.mode);
		return byteArray;
	}

	/**
	 * Must be called before the payload is built; otherwise mode 0 is sent.
	 */
	public final void setMode(int _mode) {
		this.mode = _mode;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (this.stateCode) {
		case 1:// 成功
			this.index = byteArray.readInt();
			this.label = byteArray.readString("UTF-8");
			break;

		}
	}
}
