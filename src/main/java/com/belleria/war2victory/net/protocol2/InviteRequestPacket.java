/*
 * Sends the text from setContent followed by GlobalConfig.userId, and reads nothing from the reply
 * whatever its state.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1019: sends a string and the user id; the reply is not read.
 */
public final class InviteRequestPacket extends ProtocolRequest {
	private String content;
	
    public InviteRequestPacket() {
        protocolId = 1019;
    }

    /**
     * Needs to be called before buildPayload, since content is the first field written.
     */
    public final void setContent(String content) {
        this.content = content;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeString(content);
        // The user id is taken from GlobalConfig when the payload is built, not when the packet is
        // created.
        payload.writeString(GlobalConfig.userId);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
    }
}
