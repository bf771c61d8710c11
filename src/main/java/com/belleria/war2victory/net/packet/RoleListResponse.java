/*
 * Sends protocol 5009 with a fixed int 10 and the message text after the superclass payload. On
 * state code 1 it decodes code, round and a list of Unit rows read with readBrief.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/** 协议5009的请求及应答数据. */
public final class RoleListResponse extends ProtocolRequest {
  /** 内容数量. */
  public int itemCount;
  /** 信息列表. */
  public ArrayList items;
  /** 代码. */
  public int code;
  /** 轮. */
  public int round;

  /** 要发送的文本. */
  public String message = "";


  /** 构造方法. */
  public RoleListResponse() {
    protocolId = 5009;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {
    switch (stateCode) {
    case 1:
      code = buffer.readInt();
      round = buffer.readInt();
      itemCount = buffer.readInt();
      items = new ArrayList(itemCount);
      for (int i = 0; i < itemCount; i++) {
        Unit unit = new Unit();
        unit.readBrief(buffer);
        items.add(unit);
      }
      break;
    default: break;
    }
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer buffer = super.buildPayload();

    buffer.writeInt(10);

    // message defaults to an empty string, so a request built without setting it still writes a
    // non-null string.
    buffer.writeString(message);
    return buffer;
  }

}
