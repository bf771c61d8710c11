/*
 * Protocol 5046 request that sends only the inherited superclass payload and does not decode the
 * reply.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/** 请求协议5046的数据包. */
public final class PlainRequest extends ProtocolRequest {

  /** 构造方法. */
  public PlainRequest() {
    protocolId = 5046;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {

  }

}
