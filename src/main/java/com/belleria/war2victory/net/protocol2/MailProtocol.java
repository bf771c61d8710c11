/*
 * Requests mail for the id given to setReceiverId and, on state 1, reads a kind byte that decides
 * which fields follow. Kind 2 fills a fresh OfficerInfo, kind 3 an id and subject, and kind 4 the
 * sender, time, title and body. Kinds 0 and 1 carry nothing more.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

/**
 * Protocol 1009: sends an id; the reply's layout depends on its kind byte.
 */
public final class MailProtocol extends ProtocolRequest {
    private long receiverId;
    public int mailKind;
    public OfficerInfo detail;
    public long mailId;
    public String subject;
    private String body;
    private String senderName;
    private long sendTime;
    private String title;

    public MailProtocol() {
        protocolId = 1009;
    }


    public final void setReceiverId(long id) {
        receiverId = id;
    }

    @Override
    public final com.socket.tcp.client.io.PacketBuffer buildPayload() {
        com.socket.tcp.client.io.PacketBuffer payload = super.buildPayload();
        payload.writeLong(receiverId);
        return payload;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            case 1:
                // The byte is sign-extended into the int, so a value such as -1 stays -1. Like any
                // kind outside 0 to 4, it matches no case and nothing more is read.
                mailKind = message.readByte();
                switch (mailKind) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        // A new object per reply means detail never mixes fields from two replies;
                        // fields belonging to other kinds are not cleared and keep their old
                        // values.
                        detail = new OfficerInfo();
                        detail.read(message);
                        break;
                    case 3:
                        mailId = message.readLong();
                        subject = message.readString("UTF-8");
                        break;
                    case 4:
                        senderName = message.readString("UTF-8");
                        sendTime = message.readLong();
                        title = message.readString("UTF-8");
                        body = message.readString("UTF-8");
                        break;
                }
                break;
        }
    }

    /**
     * Returns the kind-4 sender, or whatever an earlier reply left if the latest reply was another
     * kind.
     */
    public final String getSenderName() {
        return senderName;
    }
}
