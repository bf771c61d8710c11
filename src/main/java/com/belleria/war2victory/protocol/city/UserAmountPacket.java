/*
 * Sends a user id followed by an amount, both set by setValues, and ignores any reply body.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class UserAmountPacket
  extends ProtocolRequest
{
  private long userId;
  private int amount;
  
  public UserAmountPacket()
  {
    this.protocolId = 2011;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    // A long then an int, 12 bytes after the base payload. Both are sent as 0 if setValues was
    // never called.
    buffer.writeLong(this.userId);
    buffer.writeInt(this.amount);
    return buffer;
  }
  
  public final void setValues(long userId, int amount)
  {
    this.userId = userId;
    this.amount = amount;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {}
}
