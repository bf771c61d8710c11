package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Base map unit model shared by map entity types.
 */
public class MapUnit {
  /**
   * Creates a map unit from state byte payload.
   *
   * @param readBuffer payload reader
   */
  public MapUnit(PacketBuffer readBuffer) {
    // The state byte leads every unit record; subclasses read their own fields after it and set
    // type.
    this.state = readBuffer.readByte();
  }
  
  /** Entity state code. */
  public byte state;
  
  /** Command value read by subclasses. */
  public int command;
  
  /** Horizontal map coordinate. */
  public int posX;
  
  /** Vertical map coordinate. */
  public int posY;
  
  /** Unit object type classification. */
  public ObjectType type;
}
