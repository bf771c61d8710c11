/*
 * Queries protocol 12007 with a long id. On stateCode 1 it reads four UTF-8 strings into a new
 * NameInfo, in the order name, nickname, guild, server.
 */
package com.belleria.war2victory.protocol.info;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class InfoQueryProtocol extends ProtocolRequest {

    private NameInfo info; // Gotten.
    private long id;

    public InfoQueryProtocol() {
        protocolId = 12007;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeLong(id);
        return buff;
    }

    public final void setId(long param) {
        id = param;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
		switch (stateCode) {
		case 1:
			info = new NameInfo();
			info.name = buff.readString("UTF-8");
			info.nickname = buff.readString("UTF-8");
			info.guild = buff.readString("UTF-8");
			info.server = buff.readString("UTF-8");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns null before any stateCode 1 reply. Replies with other codes keep the last result.
	 */
	public NameInfo getInfo() {
        return info;
    }
}
