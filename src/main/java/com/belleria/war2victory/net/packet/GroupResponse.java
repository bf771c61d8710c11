/*
 * Decodes the protocol 5003 reply: on state code 1, a byte count followed by that many RankEntry
 * records, each of which reads itself from the buffer. Other state codes leave count and entries
 * as they were.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/** 协议5003的应答数据. */
public final class GroupResponse extends ProtocolRequest {
  /** 内容数量. */
  public byte count;
  /** 列表信息列表. */
  public ArrayList entries;

  /** 构造方法. */
  public GroupResponse() {
    protocolId = 5003;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {
    switch (stateCode) {
    case 1:
      count = buffer.readByte();
      entries = new ArrayList(count);
      for (int i = 0; i < count; i++) {
        entries.add(new RankEntry(buffer));
      }
      break;
    default: break;
    }
  }

}
