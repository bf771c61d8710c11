/*
 * Sends four single bytes set together through setFlags, and ignores any reply body.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class FlagsPacket
  extends ProtocolRequest
{
  private byte flagA;
  private byte flagB;
  private byte flagC;
  private byte flagD;
  
  public FlagsPacket()
  {
    this.protocolId = 2015;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    // The bytes go out in the order A, B, C, D, matching setFlags's parameter order. Unset flags
    // are sent as 0.
    buffer.writeByte(this.flagA);
    buffer.writeByte(this.flagB);
    buffer.writeByte(this.flagC);
    buffer.writeByte(this.flagD);
    return buffer;
  }
  
  public final void setFlags(byte flagA, byte flagB, byte flagC, byte flagD)
  {
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
    this.flagD = flagD;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {}
}
