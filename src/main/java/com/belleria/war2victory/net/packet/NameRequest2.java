/*
 * Builds the protocol 5002 request by appending the name from setName to the superclass payload.
 * name is null until setName is called, and the reply body is not parsed.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5002的数据包, 发送一个名称. */
public final class NameRequest2 extends ProtocolRequest {
  /** 要发送的名称. */
  private String name;

  /** 构造方法. */
  public NameRequest2() {
    protocolId = 5002;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeString(name);
    return data;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {

  }

  /**
   * 设置要发送的名称.
   *
   * @param n
   *            名称
   */
  public final void setName(final String n) {
    this.name = n;
  }

}
