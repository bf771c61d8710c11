package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * NPC map cell model.
 */
public final class NpcCell extends MapCell {
  /**
   * Creates an NPC cell and parses ownership details.
   *
   * @param readBuffer payload reader
   */
  public NpcCell(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.NPC;
    // All fields follow the coordinates in fixed order and are always read; the id comes last and
    // is a long.
    this.name = readBuffer.readString("UTF-8");
    this.unionName = readBuffer.readString("UTF-8");
    this.level = readBuffer.readInt();
    this.leaderName = readBuffer.readString("UTF-8");
    this.power = readBuffer.readInt();
    this.id = readBuffer.readLong();
  }
  
  /** NPC display name. */
  public String name;
  
  /** Union/faction name attached to the NPC. */
  public String unionName;
  
  /** NPC level value. */
  public int level;
  
  /** Leader name field from payload. */
  public String leaderName;
  
  /** Power rating. */
  public int power;
  
  /** NPC identifier. */
  public long id;
}
