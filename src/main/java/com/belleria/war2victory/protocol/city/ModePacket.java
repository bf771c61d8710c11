/*
 * Sends one mode byte set through setMode, and ignores any reply body. The byte is 0 if setMode
 * was never called.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ModePacket
  extends ProtocolRequest
{
  private byte mode;
  
  public ModePacket()
  {
    this.protocolId = 2019;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeByte(this.mode);
    return buffer;
  }
  
  public final void setMode(byte mode)
  {
    this.mode = mode;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {}
}
