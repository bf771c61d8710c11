/*
 * Outgoing request with protocol id 16002 whose body is a single long after the base payload. Set
 * it with setTimestamp first, or 0 is sent; the reply body is ignored.
 */
package com.belleria.war2victory.e.a.cityproto;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class HeartbeatRequest extends ProtocolRequest {
  private long timestamp16;

  public HeartbeatRequest() {
    this.protocolId = 16002;
  }

  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeLong(this.timestamp16);
    return buffer;
  }

  @Override
  public final void parseResponse(PacketBuffer buffer) {
  }

  public final void setTimestamp(long timestamp) {
    this.timestamp16 = timestamp;
  }
}
