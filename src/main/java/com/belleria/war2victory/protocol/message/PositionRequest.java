/*
 * Sends protocol 8009 with a position. On a state-1 reply it reads an int, a name, a level and an
 * index. The static lock is shared by every instance, so parsing in one instance blocks the
 * getters of all of them.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class PositionRequest extends ProtocolRequest {
    private static final Object lock = new Object();
    private int requestX;
    private int requestY;
    private int x;
    private String name;
    private int level;
    private int index;

    public PositionRequest() {
        this.protocolId = 8009;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(this.requestX);
        buffer.writeInt(this.requestY);
        return buffer;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        synchronized(lock) {
            switch (this.stateCode) {
                case 1:
                    this.x = buffer.readInt();
                    this.name = buffer.readString("UTF-8");
                    this.level = buffer.readInt();
                    this.index = buffer.readInt();
                    // The index is stored one lower than received, so a reply value of 1 becomes
                    // 0.
                    --this.index;
                default:
            }
        }
    }

    public final void setPosition(int x, int y) {
        // Both coordinates go out one higher than given: setPosition(0, 4) sends 1 and 5.
        this.requestX = x + 1;
        this.requestY = y + 1;
    }

    /**
     * Returns the first int of the reply, not requestX.
     */
    public final int getX() {
        synchronized(lock) {
            return this.x;
        }
    }

    public final String getName() {
        synchronized(lock) {
            return this.name;
        }
    }

    public final int getLevel() {
        synchronized(lock) {
            return this.level;
        }
    }

    public final int getIndex() {
        synchronized(lock) {
            return this.index;
        }
    }
}
