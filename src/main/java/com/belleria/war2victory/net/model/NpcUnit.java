package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * NPC map unit model with status and owner info.
 */
public final class NpcUnit extends MapUnit {
  /**
   * Creates an NPC unit and parses descriptive profile fields.
   *
   * @param readBuffer payload reader
   */
  public NpcUnit(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.NPC;
    // After the state byte, every field is always read; command comes last, after rank.
    this.name = readBuffer.readString("UTF-8");
    this.owner = readBuffer.readString("UTF-8");
    this.npcId = readBuffer.readLong();
    this.title = readBuffer.readString("UTF-8");
    this.rank = readBuffer.readInt();
    this.command = readBuffer.readInt();
  }
  
  /** NPC display name. */
  public String name;
  
  /** Owner or controlling union name. */
  public String owner;
  
  /** NPC identifier value. */
  public long npcId;
  
  /** NPC title/affiliation text. */
  public String title;
  
  /** NPC rank/difficulty value. */
  public int rank;
}
