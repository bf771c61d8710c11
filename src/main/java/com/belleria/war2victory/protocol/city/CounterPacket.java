/*
 * Sends one int set through setValue and ignores any reply body. The value is 0 if setValue was
 * never called.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class CounterPacket
  extends ProtocolRequest
{
  private int value;
  
  public CounterPacket()
  {
    this.protocolId = 2017;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeInt(this.value);
    return buffer;
  }
  
  public final void setValue(int value)
  {
    this.value = value;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {}
}
