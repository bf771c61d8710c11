/*
 * Decodes a paged member list as protocol 7004. On state code 1 it reads a page index, a total,
 * then total member records, each split between a MemberEntry and its ArmyInfo detail, and finally
 * a notice string. Every member goes into members. Category 3 members are also added to officers
 * and category 7 members to leaders, as the same objects. All three lists are then sorted by
 * score, highest first.
 */
package com.belleria.war2victory.net.protocol.social;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RankingResponse extends ProtocolRequest
{
    public int total;
    
    public ArrayList officers;
    
    public ArrayList leaders;
    
    public int pageIndex;
    
    public ArrayList members;
    
    public String notice;
    
    public RankingResponse()
    {
        protocolId = 7004;
    }
    
    private void sortByRank(List list)
    {
        Collections.sort(list, new RankComparator(this));
    }
    
    @Override
    public final void parseResponse(PacketBuffer is)
    {
        switch (stateCode)
        {
            case 1:
                pageIndex = is.readInt();
                total = is.readInt();
                // New lists are made per response, so lists handed out earlier are not changed by
                // a later parse.
                members = new ArrayList(total);
                officers = new ArrayList(total);
                leaders = new ArrayList(5);
                MemberEntry member = null;
                for (int i = 0; i < total; i++)
                {
                    member = new MemberEntry();
                    ArmyInfo army = new ArmyInfo();
                    member.detail = army;
                    army.category = is.readByte();
                    member.status = is.readByte();
                    member.rank = is.readByte();
                    member.vip = is.readInt();
                    army.count = is.readInt();
                    member.flag = is.readByte();
                    // time and power appear in the stream only under these conditions. Skipping
                    // either check would misread every field that follows.
                    if (member.flag == 1)
                        member.time = is.readLong();
                    army.name = is.readString("UTF-8");
                    army.description = is.readString("UTF-8");
                    army.capacity = is.readInt();
                    army.type = is.readByte();
                    army.value = is.readInt();
                    member.iconId = is.readInt();
                    if ((member.status & 1) != 0)
                        member.power = is.readInt();
                    member.score = is.readInt();
                    member.sex = is.readByte();
                    member.level = is.readInt();
                    member.name = is.readString("UTF-8");
                    // index keeps the member's position in the stream, which the later sort no
                    // longer reflects.
                    member.index = i;
                    if (army.category == 3)
                        officers.add(member);
                    else if (army.category == 7)
                        leaders.add(member);
                    members.add(member);
                }

                notice = is.readString("UTF-8");

                // Collections.sort is stable, so members with equal scores keep their stream
                // order.
                sortByRank(members);
                sortByRank(officers);
                sortByRank(leaders);
                break;
            default:
                break;
        }
    }
}
