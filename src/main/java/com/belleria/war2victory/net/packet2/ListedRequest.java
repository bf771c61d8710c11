/*
 * Sends protocol 14039 with three ints and a size-prefixed list of IntPairB, and reads no reply.
 * set must run before buildPayload, because pairs is private and starts null. The list is stored
 * by reference, so later changes by the caller show up in what is sent.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class ListedRequest extends ProtocolRequest
{
    private int first;
    private ArrayList pairs;
    private int second;
    private int third;
    
    public ListedRequest() {
        protocolId = 14039;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(first);
        buildPayload.writeInt(second);
        buildPayload.writeInt(third);
        // The size comes from the list itself, so every element is sent, and each must be an
        // IntPairB.
        final int size = pairs.size();
        buildPayload.writeInt(size);
        for (int i = 0; i < size; ++i) {
            final IntPairB intPairB = (IntPairB)pairs.get(i);
            buildPayload.writeInt(intPairB.first);
            buildPayload.writeInt(intPairB.second);
        }
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
    }
    
    public final void set(final int first, final int second, final int third, final ArrayList pairs) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.pairs = null;
        this.pairs = pairs;
    }
}
