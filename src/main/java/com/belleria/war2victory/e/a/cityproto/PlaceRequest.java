/*
 * Outgoing request with protocol id 16005. Its body is 14 bytes after the base payload: a byte,
 * three ints and a byte, all taken from setPlacement. The reply body is not read.
 */
package com.belleria.war2victory.e.a.cityproto;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class PlaceRequest extends ProtocolRequest {
  private byte type;
  private int x;
  private int y;
  private int level;
  private byte flag;

  public PlaceRequest() {
    this.protocolId = 16005;
  }

  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeByte(this.type);
    buffer.writeInt(this.x);
    buffer.writeInt(this.y);
    buffer.writeInt(this.level);
    buffer.writeByte(this.flag);
    return buffer;
  }

  @Override
  public final void parseResponse(PacketBuffer buffer) {
  }

  /**
   * Unset values are sent as 0, and the parameter order matches the wire order.
   */
  public final void setPlacement(byte type, int x, int y, int level, byte flag) {
    this.type = type;
    this.x = x;
    this.y = y;
    this.level = level;
    this.flag = flag;
  }
}
