package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Basic map position record used by list responses.
 */
public final class Position {
  /**
   * Creates a position model from serialized coordinates.
   *
   * @param buffer source buffer
   */
  public Position(PacketBuffer buffer) {
    // Wire order is type, then Y, then X; Y is read before X.
    this.type = buffer.readInt();
    this.posY = buffer.readInt();
    this.posX = buffer.readInt();
  }
  
  /** Entry type value. */
  public int type;
  
  /** Vertical coordinate. */
  public int posY;
  
  /** Horizontal coordinate. */
  public int posX;
}
