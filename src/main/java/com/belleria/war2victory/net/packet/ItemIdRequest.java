/*
 * Builds the protocol 5007 request as the superclass payload plus one long set with setAmount,
 * which is 0 if never set. The reply body is not parsed.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5007的数据包. */
public final class ItemIdRequest extends ProtocolRequest {

  /** 要发送的ID. */
  private long amount;

  /** 构造方法. */
  public ItemIdRequest() {
    protocolId = 5007;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeLong(amount);
    return data;
  }

  /**
   * 设置要发送的ID.
   * @param a ID
   */
  public final void setAmount(final long a) {
    this.amount = a;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {

  }

}
