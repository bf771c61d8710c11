/*
 * Outgoing request with protocol id 16004. Its body is four ints written after the base payload,
 * and the reply body is not read.
 */
package com.belleria.war2victory.e.a.cityproto;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class AttackRequest extends ProtocolRequest {
  private int x;
  private int y;
  private int targetX;
  private int targetY;

  public AttackRequest() {
    this.protocolId = 16004;
  }

  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeInt(this.x);
    buffer.writeInt(this.y);
    buffer.writeInt(this.targetX);
    buffer.writeInt(this.targetY);
    return buffer;
  }

  @Override
  public final void parseResponse(PacketBuffer buffer) {
  }

  /**
   * Call this before buildPayload, or all four ints go out as 0. The wire order is x, y, targetX,
   * targetY.
   */
  public final void setTarget(int x, int y, int targetX, int targetY) {
    this.x = x;
    this.y = y;
    this.targetX = targetX;
    this.targetY = targetY;
  }
}
