/*
 * Sends the mode value set through setMode and, on a success status, reads a counted list of
 * members followed by the group name, rank and short tag. The members list is reused: it is
 * cleared before each decode, so MemberEntry objects a caller still holds are no longer in it.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 军团成员请求
 */
public final class GroupPacket extends ProtocolRequest {
	private int mode;

	public ArrayList members;

	/**
	 * 军团名
	 */
	public String label;

	/**
	 * 军团等级
	 */
	public int rank;

	/**
	 * 军团简称
	 */
	public String tag;

	/**
	 * 构造函数，主要作用，设置protocolID
	 */
	public GroupPacket() {
		super();
		protocolId = 14011;
		members = new ArrayList();
	}

	@Override
	public final PacketBuffer buildPayload() {
		PacketBuffer byteArray = super.buildPayload();
		byteArray.writeInt(this.mode);
		return byteArray;
	}

	/**
	 * 设置请求模式
	 */
	public final void setMode(int _mode) {
		this.mode = _mode;
	}

	@Override
	public final void parseResponse(PacketBuffer byteArray) {
		switch (this.stateCode) {
		case 1:// 成功
			// The member records come before the group-level fields, so the loop must consume
			// every member before label can be read.
			int len = byteArray.readInt();
			members.clear();
			for (int i = 0; i < len; i++) {
				MemberEntry member = new MemberEntry(this);
				member.id = byteArray.readInt();
				member.level = byteArray.readInt();
				member.joinTime = byteArray.readLong();
				member.contribution = byteArray.readInt();
				member.rank = byteArray.readInt();
				member.score = byteArray.readInt();
				member.power = byteArray.readInt();
				members.add(member);
			}
			this.label = byteArray.readString("UTF-8");
			this.rank = byteArray.readInt();
			this.tag = byteArray.readString("UTF-8");
			break;
		}
	}
}
