/*
 * Sends a login type, time and client version, and reads back a username. setLoginInfo must be
 * called first, or each value is sent as zero.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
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
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    // The wire order is a byte, a long, then an int: 13 bytes after the base payload.
    buffer.writeByte(this.loginType);
    buffer.writeLong(this.loginTime);
    buffer.writeInt(this.clientVersion);
    return buffer;
  }
  
  public final void setLoginInfo(byte loginType, long loginTime, int clientVersion)
  {
    this.loginType = loginType;
    this.loginTime = loginTime;
    this.clientVersion = clientVersion;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer)
  {
    switch (this.stateCode)
    {
    case 1: 
      // username is set only when stateCode is 1. Otherwise it keeps its previous value, which may
      // be null.
      this.username = buffer.readString("UTF-8");
    }
  }
}
