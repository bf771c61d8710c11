package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Nuclear base map cell model.
 */
public final class NuclearCell extends MapCell {
  /**
   * Creates a cell and parses occupancy metadata when present.
   *
   * @param readBuffer payload reader
   */
  public NuclearCell(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.NUCLEAR;
    this.id = readBuffer.readInt();
    this.name = readBuffer.readString("UTF-8");
    this.level = readBuffer.readInt();
    // Nested optional blocks: union data only when occupied is 1, and status and fame only when
    // the inner player flag is also 1. Fields that are not read keep their defaults.
    this.occupied = (readBuffer.readByte() == 1);
    if (this.occupied) {
      this.unionId = readBuffer.readInt();
      this.unionName = readBuffer.readString("UTF-8");
      this.hasPlayer = (readBuffer.readByte() == 1);
      if (this.hasPlayer) {
        this.status = readBuffer.readByte();
        this.fame = readBuffer.readLong();
      }
    }
  }
  
  /** Nuclear base identifier. */
  public int id;
  
  /** Nuclear base label. */
  public String name;
  
  /** Nuclear base level. */
  public int level;
  
  /** Whether this base is occupied. */
  public boolean occupied;
  
  /** Occupier union ID when occupied. */
  public int unionId;
  
  /** Occupier union name. */
  public String unionName;
  
  /** Whether occupied by a specific player. */
  public boolean hasPlayer;
  
  /** Player status code. */
  public byte status;
  
  /** Player fame amount. */
  public long fame;
}
