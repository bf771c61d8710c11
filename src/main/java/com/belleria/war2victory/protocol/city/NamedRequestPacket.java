/*
 * Sends a token string and reads back a name. setRequest stores both arguments, but only the token
 * is written.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NamedRequestPacket
  extends ProtocolRequest
{
  long requestId;
  String token;
  public String name;
  
  public NamedRequestPacket()
  {
    this.protocolId = 2021;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    // token is null until setRequest runs, so call setRequest before building.
    buffer.writeString(this.token);
    return buffer;
  }
  
  public final void setRequest(long requestId, String token)
  {
    this.requestId = requestId;
    this.token = token;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer)
  {
	new StringBuilder("doProtocol -------------------------------- ").append(this.protocolId);
    switch (this.stateCode)
    {
    case 1: 
      // name is filled only when stateCode is 1. It stays null otherwise.
      this.name = buffer.readString("UTF-8");
    }
  }
}
