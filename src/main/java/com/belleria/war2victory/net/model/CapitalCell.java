package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Capital map cell model with occupancy metadata.
 */
public final class CapitalCell extends MapCell {
  /**
   * Creates a capital cell and parses name/occupant summary.
   *
   * @param readBuffer payload reader
   */
  public CapitalCell(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.CAPITIAL;
    // The stored name gains a "c_" prefix; the remaining fields follow the shared coordinates in
    // fixed order.
    this.cityName = ("c_" + readBuffer.readString("UTF-8"));
    this.ownerId = readBuffer.readInt();
    this.ownerName = readBuffer.readString("UTF-8");
    this.population = readBuffer.readInt();
    this.defense = readBuffer.readInt();
    this.troops = readBuffer.readInt();
  }
  
  /** Capital display name. */
  public String cityName;
  
  /** Owner account identifier. */
  public int ownerId;
  
  /** Owner display name. */
  public String ownerName;
  
  /** Capital population statistic. */
  public int population;
  
  /** Capital defense metric. */
  public int defense;
  
  /** Stationed troop count. */
  public int troops;
}
