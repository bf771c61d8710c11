/*
 * Holds one unit record that readFrom decodes in wire order: long id, two ints, UTF-8 name, four
 * ints, then two bytes. RoleDataPacket and TabState kind 2 both use this layout, so a change here
 * affects both responses.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;

public final class UnitStat {
    public long id;
    public int type;
    public int count;
    public String name;
    public int hp;
    public int attack;
    public int defense;
    public int speed;
    public byte stateFlag;
    public byte modeFlag;

    public final void readFrom(PacketBuffer buf) {
        this.id = buf.readLong();
        this.type = buf.readInt();
        this.count = buf.readInt();
        this.name = buf.readString("UTF-8");
        this.hp = buf.readInt();
        this.attack = buf.readInt();
        this.defense = buf.readInt();
        this.speed = buf.readInt();
        this.stateFlag = buf.readByte();
        this.modeFlag = buf.readByte();
    }
}
