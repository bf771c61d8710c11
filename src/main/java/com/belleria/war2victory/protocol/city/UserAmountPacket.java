package com.belleria.war2victory.protocol.city;

import com.engine.net.io.buffer.DataBuffer;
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
  
  /**
   * The payload is the base fields, then userId, then amount, in that order.
   */
  @Override
  public final DataBuffer buildPayload()
  {
    DataBuffer buffer = super.buildPayload();
    buffer.write(this.userId);
    buffer.write(this.amount);
    return buffer;
  }
  
  public final void setValues(long userId, int amount)
  {
    this.userId = userId;
    this.amount = amount;
  }
  
  /**
   * No reply fields are read.
   */
  @Override
  public final void parseResponse(DataBuffer buffer) {}
}
