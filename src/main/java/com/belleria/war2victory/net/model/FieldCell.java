package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Field-type map cell with ownership and resource level.
 */
public final class FieldCell extends MapCell {
  /**
   * Creates a field cell and parses ownership metadata.
   *
   * @param readBuffer payload reader
   */
  public FieldCell(PacketBuffer readBuffer) {
    super(readBuffer);
    this.type = ObjectType.FIELD;
    this.localX = readBuffer.readInt();
    this.localY = readBuffer.readInt();
    this.owned = (readBuffer.readByte() == 1);
    // Unowned fields keep level 1 and a null ownerName; level and owner are read only when the
    // flag byte is 1.
    this.level = 1;
    if (this.owned) {
      this.level = readBuffer.readInt();
      this.ownerName = readBuffer.readString("UTF-8");
    }
  }
  
  /** Secondary horizontal coordinate. */
  public int localX;
  
  /** Secondary vertical coordinate. */
  public int localY;
  
  /** Whether this field is currently owned. */
  public boolean owned;
  
  /** Field tier level. */
  public int level;
  
  /** Current owner name when owned. */
  public String ownerName;
}
