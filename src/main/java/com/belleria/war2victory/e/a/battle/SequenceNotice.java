/*
 * Send-only request with protocol id 19004 that adds the sequence long to the base payload and
 * ignores any response. sequence is sent as 0 unless a caller sets it first.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SequenceNotice extends ProtocolRequest {
    public long sequence;

    public SequenceNotice() {
        protocolId = 19004;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        o.writeLong(sequence);
        return o;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
    }
}
