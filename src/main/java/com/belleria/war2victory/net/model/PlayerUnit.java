package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Player-owned map unit model with account and alliance data.
 */
public final class PlayerUnit extends MapUnit {
  /**
   * Creates a player unit and parses optional alliance details.
   *
   * @param readBuffer payload reader
   */
  public PlayerUnit(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.PLAYER;
    this.hidden = (readBuffer.readByte() == 1);
    // A hidden player reads nothing further, so status and command also stay at their defaults,
    // and name is the fixed text "100".
    if (this.hidden) {
      this.name = "100";
    }
    else {
      this.nick = readBuffer.readString("UTF-8");
      this.playerId = readBuffer.readLong();
      this.region = readBuffer.readString("UTF-8");
      this.power = readBuffer.readLong();
      this.fame = readBuffer.readLong();
      this.name = readBuffer.readString("UTF-8");
      this.level = readBuffer.readInt();
      this.hasUnion = (readBuffer.readByte() == 1);
      // The optional union block comes before the online, VIP and ally flags, unlike PlayerCell,
      // where it comes last.
      if (this.hasUnion) {
        this.unionId = readBuffer.readInt();
        this.unionName = readBuffer.readString("UTF-8");
      }
      this.online = (readBuffer.readByte() == 1);
      this.vip = (readBuffer.readByte() == 1);
      this.ally = (readBuffer.readByte() == 1);
      this.hasAlliance = (readBuffer.readByte() == 1);
      // The alliance name is read only when its flag is 1; status and command always follow,
      // command last.
      if (this.hasAlliance) {
        this.allianceName = readBuffer.readString("UTF-8");
      }
      this.status = readBuffer.readByte();
      this.command = readBuffer.readInt();
    }
  }
  
  /** Nickname visibility hidden flag. */
  public boolean hidden;
  
  /** Player nickname. */
  public String nick;
  
  /** Player identifier. */
  public long playerId;
  
  /** Region name. */
  public String region;
  
  /** Power value. */
  public long power;
  
  /** Fame value. */
  public long fame;
  
  /** Player title/badge name field from payload. */
  public String name;
  
  /** Player level. */
  public int level;
  
  /** Whether union details exist in payload. */
  public boolean hasUnion;
  
  /** Union identifier. */
  public int unionId;
  
  /** Union display name. */
  public String unionName;
  
  /** Online state flag. */
  public boolean online;
  
  /** VIP flag. */
  public boolean vip;
  
  /** Ally flag. */
  public boolean ally;
  
  /** Whether alliance details exist in payload. */
  public boolean hasAlliance;
  
  /** Alliance display name. */
  public String allianceName;
  
  /** Player runtime status code. */
  public byte status;
}
