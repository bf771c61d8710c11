/*
 * Sends an int index and, on state code 1, reads back one UTF-8 text for getText. The index must
 * be set before building, or 0 is sent.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;


public final class IndexTextReply extends ProtocolRequest {
    private int index;
    private String text;

    public IndexTextReply() {
        protocolId = 11032;
    }

    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer packet = super.buildPayload();
        packet.writeInt(this.index);
        return packet;
    }

    @Override
    public final void parseResponse(PacketBuffer packet) {
        switch (stateCode) {
            case 1:
                this.text = packet.readString("UTF-8");
                break;
        }
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns null until a state-1 reply has been parsed. A later reply with another code keeps
     * the last text.
     */
    public final String getText() {
        return this.text;
    }
}
