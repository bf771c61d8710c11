/*
 * Protocol 5039 request that sends a count, then the time and status of each MailInfo in the list
 * passed to setItems; the response is ignored.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.List;

public final class FriendSelectRequest extends ProtocolRequest
{
    private int count;
    private List items;
    
    public FriendSelectRequest() {
        this.protocolId = 5039;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(this.count);
        for (int i = 0; i < this.count; ++i) {
            final MailInfo mailInfo = (MailInfo) this.items.get(i);
            buildPayload.writeLong(mailInfo.time);
            buildPayload.writeByte(mailInfo.status);
        }
        return buildPayload;
    }
    
    public final void setItems(final List items) {
        // The size is captured here, so the list must not shrink before buildPayload runs and
        // later additions are not sent; every element must be a MailInfo for the cast to succeed.
        this.count = items.size();
        this.items = items;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
    }
}
