package com.belleria.war2victory.protocol.city;

import com.engine.net.io.buffer.DataBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ToggleAckPacket
  extends ProtocolRequest
{
  public byte ack;
  
  public ToggleAckPacket()
  {
    this.protocolId = 2020;
  }
  
  /**
   * ack has no setter, so callers assign the public field directly before sending.
   */
  @Override
  public final DataBuffer buildPayload()
  {
    DataBuffer buffer = super.buildPayload();
    buffer.write(this.ack);
    return buffer;
  }
  
  @Override
  public final void parseResponse(DataBuffer buffer) {}
}
