/*
 * Builds a request that carries a session time and key, and decodes the reply into public player
 * and city fields. Call setSession before buildPayload, because buildPayload only writes what
 * setSession stored. parseResponse fills the fields only when stateCode is 1. It reads them
 * strictly in wire order, so changing the order or the type of any read shifts every later field.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class CityData
  extends ProtocolRequest
{
  private int sessionKey;
  private long sessionTime;
  public int serverId;
  public String nickname;
  public String avatarUrl;
  public int level;
  public byte vipFlag;
  public byte onlineFlag;
  public long experience;
  public byte rankFlag;
  public byte guildFlag;
  public long gold;
  public byte tutorialFlag;
  public String guildName;
  public byte mailFlag;
  public int cityX;
  public int cityY;
  public int score;
  public byte hasTimer;
  public long timerStart;
  public long timerEnd;
  public byte hasExtra;
  public int extraLevel;
  public long extraStartTime;
  public long extraEndTime;
  
  public CityData()
  {
    this.protocolId = 2008;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    // The long time is written before the int key, the reverse of setSession's parameter order.
    // The receiver reads by position, so this order must stay.
    buffer.writeLong(this.sessionTime);
    buffer.writeInt(this.sessionKey);
    return buffer;
  }
  
  public final void setSession(int sessionKey, long sessionTime)
  {
    this.sessionKey = sessionKey;
    this.sessionTime = sessionTime;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer)
  {
    switch (this.stateCode)
    {
    case 1: 
      this.serverId = buffer.readInt();
      this.nickname = buffer.readString("UTF-8");
      this.avatarUrl = buffer.readString("UTF-8");
      this.level = buffer.readInt();
      this.vipFlag = buffer.readByte();
      this.onlineFlag = buffer.readByte();
      this.experience = buffer.readLong();
      this.rankFlag = buffer.readByte();
      this.guildFlag = buffer.readByte();
      this.gold = buffer.readLong();
      this.tutorialFlag = buffer.readByte();
      this.guildName = buffer.readString("UTF-8");
      this.mailFlag = buffer.readByte();
      this.cityX = buffer.readInt();
      this.cityY = buffer.readInt();
      this.score = buffer.readInt();
      this.hasTimer = buffer.readByte();
      // The two timer longs are on the wire only when this byte is exactly 1. For any other value,
      // the next byte read is hasExtra, and timerStart and timerEnd keep whatever they held
      // before.
      if (this.hasTimer == 1)
      {
        this.timerStart = buffer.readLong();
        this.timerEnd = buffer.readLong();
      }
      this.hasExtra = buffer.readByte();
      // Same rule as the timer: with a value of 1, an int and two longs follow. Otherwise nothing
      // more is read and the extra fields stay unchanged.
      if (this.hasExtra == 1)
      {
        this.extraLevel = buffer.readInt();
        this.extraStartTime = buffer.readLong();
        this.extraEndTime = buffer.readLong();
      }
      break;
    }
  }
}
