package com.belleria.war2victory.protocol.city;

import com.engine.net.io.buffer.DataBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class CounterPacket
  extends ProtocolRequest
{
  private int value;
  
  public CounterPacket()
  {
    this.protocolId = 2017;
  }
  
  /**
   * Appends the single int after the base payload. It is 0 until setValue is called.
   */
  @Override
  public final DataBuffer buildPayload()
  {
    DataBuffer buffer = super.buildPayload();
    buffer.write(this.value);
    return buffer;
  }
  
  public final void setValue(int value)
  {
    this.value = value;
  }
  
  @Override
  public final void parseResponse(DataBuffer buffer) {}
}
