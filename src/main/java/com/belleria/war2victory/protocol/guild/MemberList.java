/*
 * Sends request 23002 with no extra payload and, on state 1, reads a counted list of member
 * records into a new list. The list is built outside the lock and only published under it, so
 * getList never returns a half-filled list.
 */
package com.belleria.war2victory.protocol.guild;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class MemberList extends ProtocolRequest {

    private int count;
    private List list;
    private List memberList;
    private final Object lock = new Object();

    public MemberList() {
        protocolId = 23002;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        switch (stateCode) {
            case 1:
                // Each record is an int id, a UTF-8 name, then a long time; a count of zero yields
                // an empty list rather than null.
                count = in.readInt();
                memberList = new ArrayList();
                for (int i = 0; i < count; ++i) {
                    MemberInfo mem = new MemberInfo();
                    mem.id = in.readInt();
                    mem.name = in.readString("UTF-8");
                    mem.time = in.readLong();
                    memberList.add(mem);
                }
                synchronized (lock) {
                    list = memberList;
                }
                break;
        }

    }

    public final List getList() {
        synchronized (lock) {
            return list;
        }
    }

    public final int getCount() {
        return count;
    }

}
