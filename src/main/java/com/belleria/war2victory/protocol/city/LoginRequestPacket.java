package com.belleria.war2victory.protocol.city;

import com.engine.net.io.buffer.DataBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class LoginRequestPacket
  extends ProtocolRequest
{
  public String username;
  private byte loginType;
  private long loginTime;
  private int clientVersion;
  
  public LoginRequestPacket()
  {
    this.protocolId = 2009;
  }
  
  /**
   * Sends type, time and version in that order after the base payload. The username is never sent,
   * only read back.
   */
  @Override
  public final DataBuffer buildPayload()
  {
    DataBuffer buffer = super.buildPayload();
    buffer.write(this.loginType);
    buffer.write(this.loginTime);
    buffer.write(this.clientVersion);
    return buffer;
  }
  
  public final void setLoginInfo(byte loginType, long loginTime, int clientVersion)
  {
    this.loginType = loginType;
    this.loginTime = loginTime;
    this.clientVersion = clientVersion;
  }
  
  @Override
  public final void parseResponse(DataBuffer buffer)
  {
    switch (this.stateCode)
    {
    // Only a state code of 1 carries the username. Otherwise it keeps its previous value.
    case 1: 
      this.username = buffer.readString("UTF-8");
    }
  }
}
