/*
 * Builds the protocol 5047 request as the superclass payload plus the public long amount, which
 * callers set directly. The reply body is not parsed.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5047的数据包, 发送一个长整型数值. */
public final class TimestampRequest extends ProtocolRequest {
  /** 要发送的数值. */
  public long amount;

  /** 构造方法. */
  public TimestampRequest() {
    protocolId = 5047;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeLong(amount);
    return data;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {

  }

}
