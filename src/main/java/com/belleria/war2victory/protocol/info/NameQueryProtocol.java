/*
 * Queries protocol 12009 with a long id. On stateCode 1 it reads one UTF-8 name. The write in
 * parseResponse and the read in getName hold the same lock, so a reader on another thread sees
 * either the old name or the new one.
 */
package com.belleria.war2victory.protocol.info;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NameQueryProtocol extends ProtocolRequest {
    private String name; // Gotten.
    private long id;

    /**
     * Private and final, so only this class's methods synchronize on it.
     */
    private final Object lock;

    public NameQueryProtocol() {
        lock = new Object();
        protocolId = 12009;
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
    	synchronized (lock) {
            switch (stateCode) {
            case 1:
                name = buff.readString("UTF-8");
                break;
            default:
                break;
            }
		}
	}

    public final String getName() {
        synchronized (lock) {
            return name;
        }
    }
}
