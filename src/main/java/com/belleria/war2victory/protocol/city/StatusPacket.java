/*
 * Decodes a reply of five bytes and one int into public fields, and only when stateCode is 1. It
 * sends nothing beyond the inherited payload.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class StatusPacket
  extends ProtocolRequest
{
  public byte flagA;
  public byte flagB;
  public int value;
  public byte flagC;
  public byte flagD;
  public byte flagE;
  
  public StatusPacket()
  {
    this.protocolId = 2014;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer)
  {
    switch (this.stateCode)
    {
    case 1: 
      // The wire order is D, value, B, C, E, A, which is not the declaration order. Keep the reads
      // in this sequence, or the flags land in the wrong fields.
      this.flagD = buffer.readByte();
      this.value = buffer.readInt();
      this.flagB = buffer.readByte();
      this.flagC = buffer.readByte();
      this.flagE = buffer.readByte();
      this.flagA = buffer.readByte();
    }
  }
}
