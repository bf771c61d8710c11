/*
 * Sends protocol 5012 with the public value as one int after the superclass payload. On state code
 * 1 the reply's single byte goes into flag; other codes leave flag unchanged.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 协议5012的请求及应答数据. */
public final class StatusResponse extends ProtocolRequest {
  /** 要发送的数值. */
  public int value;
  /** 应答中的标志. */
  public byte flag;

  public StatusResponse() {
    protocolId = 5012;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeInt(value);
    return data;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {
    switch (stateCode) {
    case 1:
    flag = buffer.readByte();

    break;
    default: break;
    }
  }

}
