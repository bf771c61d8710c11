package com.belleria.war2victory.net.request;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Player summary detail message payload holder.
 */
public final class PlayerDetailMessage extends ProtocolRequest {
  /**
   * Creates a player detail message with default request ID.
   */
  public PlayerDetailMessage() {
    this.protocolId = 9007;
  }
  
  /** Player nickname. */
  public String nick;
  
  /** Player alliance/union name. */
  public String unionName;
  
  /** Region label. */
  public String region;
  
  /** Home/address label. */
  public String address;
  
  /** Power value. */
  public int power;
  
  /** VIP level. */
  public int vipLevel;
  
  /** Portrait text. */
  public String portrait;
  
  /** Guild title text. */
  public String guildTitle;
  
  /** Honor label. */
  public String honor;
  
  /** Medal label. */
  public String medal;
  
  /** Rank level label. */
  public String rankLevel;
  
  /** Remark or tag text. */
  public String remark;
  
  /** Online status label. */
  public String online;
  
  @Override
  public final PacketBuffer buildPayload() {
    // Writes all thirteen fields in declaration order; power and vipLevel are the only ints,
    // between address and portrait. The receiver reads them in this order.
    PacketBuffer buffer = super.buildPayload();
    buffer.writeString(this.nick);
    buffer.writeString(this.unionName);
    buffer.writeString(this.region);
    buffer.writeString(this.address);
    buffer.writeInt(this.power);
    buffer.writeInt(this.vipLevel);
    buffer.writeString(this.portrait);
    buffer.writeString(this.guildTitle);
    buffer.writeString(this.honor);
    buffer.writeString(this.medal);
    buffer.writeString(this.rankLevel);
    buffer.writeString(this.remark);
    buffer.writeString(this.online);
    return buffer;
  }
  
  /**
   * The response body is not read; these fields only carry outgoing values.
   */
  @Override
  public final void parseResponse(PacketBuffer buffer) {
  }
}
