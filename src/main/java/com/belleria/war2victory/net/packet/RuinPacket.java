/*
 * Builds the protocol 5004 request as the superclass payload followed by the text from setText.
 * text is null until setText is called, and the reply body is not parsed.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5004的数据包, 发送一段文本. */
public final class RuinPacket extends ProtocolRequest {

  /** 构造方法. */
  public RuinPacket() {
    protocolId = 5004;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeString(text);
    return data;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {

  }

  /** 要发送的文本. */
  private String text;

  /**
   * 设置要发送的文本.
   * @param t 文本
   */
  public final void setText(final String t) {
    this.text = t;
  }
}
