/*
 * Decodes a protocol 5038 response: the player's name and level, then a counted list of MailInfo
 * records. Records with status 2 go to friends and records with any other status go to requests.
 * It then derives how many ten-item pages the requests fill.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class FriendListResponse extends ProtocolRequest
{
    /**
     * Static, so parsing is serialized across every FriendListResponse instance, not just this
     * one.
     */
    private static final Object lock;
    private List friends;
    private List requests;
    private final List reserved;
    private String myName;
    private int level;
    private int page;
    private int pageCount;
    private int count;
    
    static {
        lock = new Object();
    }
    
    public FriendListResponse() {
        this.reserved = new ArrayList(10);
        this.page = 1;
        this.pageCount = 1;
        this.protocolId = 5038;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        synchronized (FriendListResponse.lock) {
            switch (this.stateCode) {
                case 1: {
                    this.myName = b.readString("UTF-8");
                    this.level = b.readInt();
                    this.count = b.readInt();
                    // Both lists are rebuilt from scratch on each parse with stateCode 1, so no
                    // entries carry over from an earlier response.
                    this.friends = new ArrayList();
                    this.requests = new ArrayList();
                    for (int i = 0; i < this.count; ++i) {
                        final MailInfo e = new MailInfo();
                        e.time = b.readLong();
                        e.title = b.readString("UTF-8");
                        e.id = b.readInt();
                        e.status = b.readByte();
                        if (e.status == 2) {
                            this.friends.add(e);
                        }
                        else {
                            this.requests.add(e);
                        }
                    }
                    // 10 entries per page, at least one page
                    int pageCount = this.requests.size() / 10;
                    if (this.requests.size() % 10 > 0) {
                        ++pageCount;
                    }
                    // For example, 23 requests give 23/10 = 2, plus 1 for the remainder 3, so 3
                    // pages; 20 give exactly 2; 0 give 0, which this clamp raises to 1.
                    this.pageCount = ((pageCount <= 0) ? 1 : pageCount);
                    break;
                }
            }
        }
    }
}
