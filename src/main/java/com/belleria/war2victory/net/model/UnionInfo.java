package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Union info summary model parsed from server payload.
 */
public final class UnionInfo {
  /**
   * Creates a union info object from serialized fields.
   *
   * @param readBuffer payload reader
   */
  public UnionInfo(PacketBuffer readBuffer) {
    // Eight fields in fixed order: the id, four strings, then member count, power and rank. All
    // are always read.
    this.id = readBuffer.readInt();
    this.name = readBuffer.readString("UTF-8");
    this.leader = readBuffer.readString("UTF-8");
    this.alliance = readBuffer.readString("UTF-8");
    this.slogan = readBuffer.readString("UTF-8");
    this.memberCount = readBuffer.readInt();
    this.power = readBuffer.readInt();
    this.rank = readBuffer.readInt();
  }
  
  /** Union ID. */
  public int id;
  
  /** Union name. */
  public String name;
  
  /** Leader nickname. */
  public String leader;
  
  /** Alliance display name. */
  public String alliance;
  
  /** Union slogan text. */
  public String slogan;
  
  /** Member count. */
  public int memberCount;
  
  /** Total union power. */
  public int power;
  
  /** Server rank index. */
  public int rank;
}
