/*
 * Requests protocol 14034 for the entry at index. On state code 1 it builds a new TeamInfo from
 * the reply: scalar fields, an optional owner name, then a counted list of NoticeInfo members. The
 * request index is copied into the resulting TeamInfo.
 */
package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.NoticeInfo;
import com.belleria.war2victory.net.packet.TeamInfo;

public final class DetailedInfoResponse extends ProtocolRequest
{
    public TeamInfo info;
    public int index;
    
    public DetailedInfoResponse() {
        // Starts at -1, so an index that was never assigned is sent as -1 rather than 0.
        index = -1;
        protocolId = 14034;
        info = new TeamInfo();
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(index);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                // A fresh TeamInfo replaces the previous one, so a reference taken from an earlier
                // reply keeps its old contents.
                info = new TeamInfo();
                info.kind = buffer.readInt();
                info.level = buffer.readInt();
                info.title = buffer.readString("UTF-8");
                info.caption = buffer.readString("UTF-8");
                info.status = buffer.readInt();
                info.description = buffer.readString("UTF-8");
                info.expireTime = buffer.readLong();
                info.cost = buffer.readInt();
                info.x = buffer.readInt();
                info.y = buffer.readInt();
                // the owner name is only sent when the level is 0
                if (info.level == 0) {
                    info.ownerName = buffer.readString("UTF-8");
                }
                // The member count is stored and also bounds the loop. Each member is read as
                // code, message, count.
                final int size = buffer.readInt();
                info.memberCount = size;
                info.members.clear();
                for (int i = 0; i < size; ++i) {
                    final NoticeInfo noticeInfo = new NoticeInfo();
                    noticeInfo.code = buffer.readInt();
                    noticeInfo.message = buffer.readString("UTF-8");
                    noticeInfo.count = buffer.readInt();
                    info.members.add(noticeInfo);
                }
                // This value comes from the request's index, not from anything in the reply.
                info.size = index;
                break;
            }
        }
    }
}
