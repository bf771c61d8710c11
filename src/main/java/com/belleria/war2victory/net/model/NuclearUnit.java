package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Nuclear base unit model with relationship and command payload.
 */
public final class NuclearUnit extends MapUnit {
  /**
   * Creates a nuclear unit model and parses its extended fields.
   *
   * @param readBuffer payload reader
   */
  public NuclearUnit(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.NUCLEAR;
    // baseId and level come before the three strings and the owner flag.
    this.baseId = readBuffer.readInt();
    this.level = readBuffer.readInt();
    this.owner = readBuffer.readString("UTF-8");
    this.alliance = readBuffer.readString("UTF-8");
    this.leaderName = readBuffer.readString("UTF-8");
    // The six occupier fields follow only when this flag byte is 1; otherwise they keep their
    // defaults.
    this.hasOwner = (readBuffer.readByte() == 1);
    if (this.hasOwner) {
      this.playerId = readBuffer.readLong();
      new StringBuilder("playerID = ").append(this.playerId);
      this.playerFame = readBuffer.readLong();
      new StringBuilder("playerFame = ").append(this.playerFame);
      this.unionId = readBuffer.readInt();
      new StringBuilder("playerUnionId = ").append(this.unionId);
      this.unionName = readBuffer.readString("UTF-8");
      new StringBuilder("playerUnionName = ").append(this.unionName);
      this.relationType = readBuffer.readInt();
      new StringBuilder("relationType = ").append(this.relationType);
      this.occupierName = readBuffer.readString("UTF-8");
      new StringBuilder("occupyerName = ").append(this.occupierName);
    }
    // command is read in both cases and always closes the record.
    this.command = readBuffer.readInt();
    new StringBuilder("command = ").append(this.command);
  }
  
  /** Nuclear base identifier. */
  public int baseId;
  
  /** Nuclear base level. */
  public int level;
  
  /** Owner display label. */
  public String owner;
  
  /** Bound alliance label. */
  public String alliance;
  
  /** Leader name label. */
  public String leaderName;
  
  /** Whether an occupying player exists. */
  public boolean hasOwner;
  
  /** Occupying player identifier. */
  public long playerId;
  
  /** Occupying player fame score. */
  public long playerFame;
  
  /** Occupying player's union identifier. */
  public int unionId;
  
  /** Occupying player's union name. */
  public String unionName;
  
  /** Relation type code. */
  public int relationType;
  
  /** Occupier name. */
  public String occupierName;
}
