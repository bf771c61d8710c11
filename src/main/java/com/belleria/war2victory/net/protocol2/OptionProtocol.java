/*
 * Sends two single-byte flags, music then sound, and ignores whatever the reply contains.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1018: sends two flag bytes; the reply is not read.
 */
public final class OptionProtocol extends ProtocolRequest {
    /**
     * Both default to 0, so a request sent without setFlags carries two zero bytes.
     */
    private byte musicFlag = 0;
    private byte soundFlag = 0;

    public OptionProtocol() {
        protocolId = 1018;
    }

    public final void setFlags(byte music, byte sound) {
        musicFlag = music;
        soundFlag = sound;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        // Order is part of the wire format: music precedes sound.
        payload.writeByte(musicFlag);
        payload.writeByte(soundFlag);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
    }
}
