/*
 * Sends the public ack byte and ignores any reply body. No setter exists, so callers assign ack
 * directly before building.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ToggleAckPacket
  extends ProtocolRequest
{
  public byte ack;
  
  public ToggleAckPacket()
  {
    this.protocolId = 2020;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeByte(this.ack);
    return buffer;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {}
}
