package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Player-owned map cell model with summary attributes.
 */
public final class PlayerCell extends MapCell {
  /**
   * Creates a player cell and parses visible or hidden representation.
   *
   * @param readBuffer payload reader
   */
  public PlayerCell(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.PLAYER;
    this.hidden = (readBuffer.readByte() == 1);
    // A hidden player reads nothing more. name becomes the fixed text "100", and every other field
    // stays at its default.
    if (this.hidden) {
      this.name = "100";
    }
    else {
      // Visible order: nick, region, name, level, power, then the online, VIP, ally and union
      // flags.
      this.nick = readBuffer.readString("UTF-8");
      this.region = readBuffer.readString("UTF-8");
      this.name = readBuffer.readString("UTF-8");
      this.level = readBuffer.readInt();
      this.power = readBuffer.readLong();
      this.online = (readBuffer.readByte() == 1);
      this.vip = (readBuffer.readByte() == 1);
      this.ally = (readBuffer.readByte() == 1);
      this.hasUnion = (readBuffer.readByte() == 1);
      // Union id and name are present only when this flag is 1, and they end the record.
      if (this.hasUnion) {
        this.unionId = readBuffer.readInt();
        this.unionName = readBuffer.readString("UTF-8");
      }
    }
  }
  
  /** Whether the player details are hidden. */
  public boolean hidden;
  
  /** Player nickname. */
  public String nick;
  
  /** Region name shown with player. */
  public String region;
  
  /** Player display name or special marker. */
  public String name;
  
  /** Player level. */
  public int level;
  
  /** Player power. */
  public long power;
  
  /** Online state flag. */
  public boolean online;
  
  /** VIP state flag. */
  public boolean vip;
  
  /** Ally state flag. */
  public boolean ally;
  
  /** Whether union data exists. */
  public boolean hasUnion;
  
  /** Union identifier. */
  public int unionId;
  
  /** Union display name. */
  public String unionName;
}
