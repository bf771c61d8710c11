package com.belleria.war2victory.e.a.battle;

import com.base.net.codec.io.Packet;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 19004: sends only the sequence long; any reply body is ignored.
 */
public final class SequenceNotice extends ProtocolRequest {
    public long sequence;

    public SequenceNotice() {
        protocolId = 19004;
    }

    @Override
    public final Packet buildPayload() {
        Packet o = super.buildPayload();
        o.write(sequence);
        return o;
    }

    @Override
    public final void parseResponse(Packet input) {
    }
}
