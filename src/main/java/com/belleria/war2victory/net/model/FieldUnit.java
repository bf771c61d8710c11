package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Field map unit model with resource and occupancy details.
 */
public final class FieldUnit extends MapUnit {
  /**
   * Creates a field unit and parses optional occupancy details.
   *
   * @param readBuffer payload reader
   */
  public FieldUnit(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.FIELD;
    this.localX = readBuffer.readInt();
    this.localY = readBuffer.readInt();
    this.resType = readBuffer.readInt();
    StringBuilder sb = new StringBuilder("mapResType = ").append(this.resType);
    this.amount = readBuffer.readInt();
    // The eight detail fields are present only when this flag byte is 1; otherwise they keep their
    // defaults.
    this.hasDetail = (readBuffer.readByte() == 1);
    if (this.hasDetail) {
      this.name = readBuffer.readString("UTF-8");
      this.owner = readBuffer.readString("UTF-8");
      this.cost = readBuffer.readLong();
      this.value = readBuffer.readLong();
      this.count = readBuffer.readInt();
      this.info = readBuffer.readString("UTF-8");
      this.time = readBuffer.readInt();
      this.description = readBuffer.readString("UTF-8");
    }
    // Inverted flag: a 0 byte sets locked. This byte and command are read whether or not details
    // were present.
    this.locked = (readBuffer.readByte() == 0);
    this.command = readBuffer.readInt();
  }
  
  /** Secondary horizontal coordinate. */
  public int localX;
  
  /** Secondary vertical coordinate. */
  public int localY;
  
  /** Resource type identifier. */
  public int resType;
  
  /** Resource amount or level value. */
  public int amount;
  
  /** Whether detailed resource info exists. */
  public boolean hasDetail;
  
  /** Resource display name. */
  public String name;
  
  /** Owner display name. */
  public String owner;
  
  /** Unit cost parameter. */
  public long cost;
  
  /** Unit yield/value parameter. */
  public long value;
  
  /** Resource count. */
  public int count;
  
  /** Short info text. */
  public String info;
  
  /** Occupancy/production time parameter. */
  public int time;
  
  /** Long description text. */
  public String description;
  
  /** True when the flag byte read from the stream is 0. */
  public boolean locked;
}
