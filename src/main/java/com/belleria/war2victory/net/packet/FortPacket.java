/*
 * Builds the protocol 5011 request as the superclass payload followed by one int from setValue,
 * which is 0 until set. parseResponse reads nothing, so whatever the reply carries is left unread
 * in the buffer.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5011的数据包. */
public final class FortPacket extends ProtocolRequest {
  /** 命令的数值. */
  private int value;

  /** 构造方法. */
  public FortPacket() {
    protocolId = 5011;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeInt(value);
    return data;
  }

  /**
   * 设置命令的数值.
   *
   * @param v
   *            数值
   */
  public final void setValue(final int v) {
    this.value = v;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {

  }

}
