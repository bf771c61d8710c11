/*
 * Sends request 10002 for the hero id set through setHeroId and builds a MemberRank leader from
 * the reply, filling its buff and skill lists. The reply is read strictly in order: id, name, desc
 * and icon, then a counted block of buffs, then a counted block of skills. Each state 1 reply
 * replaces the leader with a new object, and getLeader returns null until the first such reply.
 */
package com.belleria.war2victory.protocol.rank;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class HeroInfo extends ProtocolRequest {

    private int heroId;
    private MemberRank leader;

    public HeroInfo() {
        protocolId = 10002;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer out = super.buildPayload(); 
        out.writeInt(heroId);
        return out;
    }

    public final void setHeroId(int id) {
        heroId = id;
    }

    @Override
    public final void parseResponse(PacketBuffer in) {
        switch (stateCode) {
            case 1: {
                leader = new MemberRank();
                leader.id = in.readInt();
                leader.name = in.readString("UTF-8");
                leader.desc = in.readString("UTF-8");
                leader.icon = in.readString("UTF-8");

                // Each buff is a UTF-8 name and one byte; the skill count is read directly after
                // the last buff.
                int buff = in.readInt();
                leader.buffs = new ArrayList();
                for (int j = 0; j < buff; j++) {
                    SkillLevel level = new SkillLevel();
                    level.name = in.readString("UTF-8");
                    level.value = in.readByte();
                    leader.buffs.add(level);
                } 

                int skill = in.readInt();
                leader.skills = new ArrayList();
                for (int i = 0; i < skill; i++) {
                    // Skill records use the same layout as in ArmyList: name, level, desc, value,
                    // then a state byte.
                    HeroSkill s = new HeroSkill();
                    s.name = in.readString("UTF-8");
                    s.level = in.readInt();
                    s.desc = in.readString("UTF-8");
                    s.value = in.readInt();
                    s.state = in.readByte();
                    leader.skills.add(s);
                }    
            }
            break;
        }

    }

    public final MemberRank getLeader() {
		return leader;
	}

}
