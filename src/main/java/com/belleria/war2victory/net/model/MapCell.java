package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Base map cell model shared by map object types.
 */
public class MapCell {
  /**
   * Creates a map cell by reading grid coordinates.
   *
   * @param readBuffer payload reader
   */
  public MapCell(PacketBuffer readBuffer) {
    // Coordinates lead every cell record; subclass constructors read their own fields after these
    // and set type.
    this.posX = readBuffer.readInt();
    this.posY = readBuffer.readInt();
  }
  
  /** Horizontal map coordinate. */
  public int posX;
  
  /** Vertical map coordinate. */
  public int posY;
  
  /** Cell object type classification. */
  public ObjectType type;
}
