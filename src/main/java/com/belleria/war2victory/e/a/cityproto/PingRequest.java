/*
 * Outgoing request with protocol id 16007 that carries one long, the value passed to setId (0 if
 * it was never set). The reply body is not read.
 */
package com.belleria.war2victory.e.a.cityproto;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class PingRequest extends ProtocolRequest {
  private long id;

  public PingRequest() {
    this.protocolId = 16007;
  }

  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeLong(this.id);
    return buffer;
  }

  @Override
  public final void parseResponse(PacketBuffer buffer) {
  }

  public final void setId(long id) {
    this.id = id;
  }
}
