package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Parsed member row model.
 */
public final class MemberEntry {
  /** Account ID. */
  public long id;
  
  /** Player union display name. */
  public String unionName;
  
  /** Union rank code. */
  public byte rank;
  
  /** Player nickname. */
  public String nick;
  
  /** Current power value. */
  public int power;
  
  /** Contribution score value. */
  public int score;
  
  /** Sex indicator. */
  public byte sex;
  /** Read by ReportListAdapter; the constructor fills them from the fields read. */
  public int level;
  public int coordX;
  public int coordY;
  public int resultType;
  public long reportTime;
  
  /**
   * Creates a member entry from serialized payload fields.
   *
   * @param payload payload reader
   */
  public MemberEntry(PacketBuffer payload) {
    // Fixed wire order: id, union name, rank, nick, power, score, sex. Every field is always read.
    this.id = payload.readLong();
    this.unionName = payload.readString("UTF-8");
    this.rank = payload.readByte();
    this.nick = payload.readString("UTF-8");
    this.power = payload.readInt();
    this.score = payload.readInt();
    this.sex = payload.readByte();
    // The garrison list (ReportListAdapter) reads the same row as report time, level, position and
    // result.
    this.reportTime = this.id;
    this.level = this.rank;
    this.coordX = this.power;
    this.coordY = this.score;
    this.resultType = this.sex;
  }
}
