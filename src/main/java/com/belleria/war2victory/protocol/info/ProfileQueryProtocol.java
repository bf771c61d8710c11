/*
 * Queries protocol 12011 with a long id and a mode byte. On stateCode 1 it reads name, title and
 * guild as three UTF-8 strings. The getters return null until such a reply has been parsed, and
 * they keep the last values after replies with other codes.
 */
package com.belleria.war2victory.protocol.info;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ProfileQueryProtocol extends ProtocolRequest {
    private long id;
    private byte mode;

    private String name;
    private String title;
    private String guild;

    public ProfileQueryProtocol() {
        protocolId = 12011;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeLong(id);
        buff.writeByte(mode);
        return buff;
    }

    public final void setIdAndMode(long param1, byte param2) {
        id = param1;
        mode = param2;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
		switch (stateCode) {
		case 1:
			// The three strings must be read in this order, because each read moves the buffer on.
			name = buff.readString("UTF-8");
			title = buff.readString("UTF-8");
			guild = buff.readString("UTF-8");
			break;
		default:
			break;
		}
	}

    public final String getName() {
        return name;
    }

    public final String getTitle() {
        return title;
    }

    public final String getGuild() {
        return guild;
    }
}
