/*
 * Holds one ranked member; the PacketBuffer constructor reads id, name, star and quality in that
 * order, while HeroInfo fills the other fields by hand.
 */
package com.belleria.war2victory.protocol.rank;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.List;

public final class MemberRank {

    public int id;
    public String name;
    public List skills;
    public List buffs;
    public String icon;
    public String desc; 
    public byte star;
    public byte quality;

    public MemberRank() {
    }

    public MemberRank(PacketBuffer in) {
        id = in.readInt();
        name = in.readString("UTF-8");
        star = in.readByte();
        quality = in.readByte();
    }
}
