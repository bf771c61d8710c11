/*
 * Sends protocol 8014 with the requested name. On a state-1 reply it stores the name the server
 * returns and sets changed.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NameChangeRequest extends ProtocolRequest {
    private String newName;
    private String name;
    public boolean changed = false;

    public NameChangeRequest() {
        this.protocolId = 8014;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeString(this.newName);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.name = buffer.readString("UTF-8");
                // Nothing in this class resets changed, so once it is true it stays true for this
                // instance.
                this.changed = true;
                return;
            default:
        }
    }

    public final void setNewName(String newName) {
        this.newName = newName;
    }

    /**
     * Returns null until a state-1 reply arrives. It holds the name from the reply, not the one
     * passed to setNewName.
     */
    public final String getName() {
        return this.name;
    }
}
