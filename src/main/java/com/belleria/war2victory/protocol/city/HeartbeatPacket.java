/*
 * Adds nothing to the inherited payload and ignores any reply body. Only its protocol id sets it
 * apart.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class HeartbeatPacket
  extends ProtocolRequest
{
  public HeartbeatPacket()
  {
    this.protocolId = 2016;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {}
}
