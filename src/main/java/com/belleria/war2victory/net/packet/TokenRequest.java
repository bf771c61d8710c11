/*
 * Builds the protocol 5006 request by appending the long from setCounter, which is 0 until set, to
 * the superclass payload. parseResponse is empty, so the reply content is not decoded.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5006的数据包. */
public final class TokenRequest extends ProtocolRequest {
  /** 要发送的数值. */
  private long counter;

  /** 构造方法. */
  public TokenRequest() {
    protocolId = 5006;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeLong(counter);
    return data;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {

  }

  /**
   * 设置要发送的数值.
   *
   * @param c
   *            数值
   */
  public final void setCounter(final long c) {
    this.counter = c;
  }

}
