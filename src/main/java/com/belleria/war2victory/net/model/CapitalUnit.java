package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Capital map unit model with seat and combat data.
 */
public final class CapitalUnit extends MapUnit {
  /**
   * Creates a capital unit and parses seat and combat stats.
   *
   * @param readBuffer payload reader
   */
  public CapitalUnit(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.CAPITIAL;
    // Unlike the other unit types, no command value is read here, so command stays 0.
    this.name = readBuffer.readString("UTF-8");
    this.level = readBuffer.readInt();
    this.extra = readBuffer.readInt();
    this.defense = readBuffer.readInt();
  }
  
  /** Capital name. */
  public String name;
  
  /** Capital level. */
  public int level;
  
  /** Extra metric read from stream. */
  public int extra;
  
  /** Defense metric. */
  public int defense;
}
