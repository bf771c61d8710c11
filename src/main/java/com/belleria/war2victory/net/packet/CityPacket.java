/*
 * Builds the protocol 5005 request: the superclass payload followed by one long from setValue,
 * which is 0 if never set. parseResponse reads nothing, so the reply body is not decoded.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5005的数据包. */
public final class CityPacket extends ProtocolRequest {

  /** 要发送的数值. */
  private long value;

  /** 构造方法. */
  public CityPacket() {
    protocolId = 5005;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeLong(value);
    return data;
  }

  /**
   * 设置要发送的数值.
   * @param v 数值
   */
  public final void setValue(final long v) {
    this.value = v;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {

  }

}
