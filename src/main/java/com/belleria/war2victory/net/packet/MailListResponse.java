/*
 * Protocol 5037 exchange that sends the mail id given to setMailId. When stateCode is 1, it
 * decodes a title string and a counted list of ServerInfo records, each read as time, name, type
 * and level.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class MailListResponse extends ProtocolRequest
{
    private List servers;
    private String title;
    private int mailId;
    
    public MailListResponse() {
        this.protocolId = 5037;
    }
    
    public final void setMailId(final int mailId) {
        this.mailId = mailId;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(this.mailId);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        switch (this.stateCode) {
            case 1: {
                this.title = b.readString("UTF-8");
                // The count lives only in this local; afterwards, the list size is the only record
                // of it.
                final int serverCount = b.readInt();
                // A fresh list on each parse means an earlier servers list is replaced, not
                // appended to.
                this.servers = new ArrayList();
                for (int i = 0; i < serverCount; ++i) {
                    final ServerInfo e = new ServerInfo();
                    e.time = b.readLong();
                    e.name = b.readString("UTF-8");
                    e.type = b.readInt();
                    e.level = b.readInt();
                    this.servers.add(e);
                }
                break;
            }
        }
    }
}
