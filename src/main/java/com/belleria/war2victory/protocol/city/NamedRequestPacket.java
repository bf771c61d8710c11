package com.belleria.war2victory.protocol.city;

import com.engine.net.io.buffer.DataBuffer;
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
  public final DataBuffer buildPayload()
  {
    // Only the token goes into the payload, written as a string after the base fields.
    DataBuffer buffer = super.buildPayload();
    buffer.writeString(this.token);
    return buffer;
  }
  
  public final void setRequest(long requestId, String token)
  {
    this.requestId = requestId;
    this.token = token;
  }
  
  @Override
  public final void parseResponse(DataBuffer buffer)
  {
	new StringBuilder("doProtocol -------------------------------- ").append(this.protocolId);
    // The name is read only when the state code is 1. Otherwise it keeps its previous value.
    switch (this.stateCode)
    {
    case 1: 
      this.name = buffer.readString("UTF-8");
    }
  }
}
