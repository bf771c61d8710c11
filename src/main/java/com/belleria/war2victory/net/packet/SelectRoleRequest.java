package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/** 协议5010的请求及应答数据. */
public final class SelectRoleRequest extends ProtocolRequest {
  /** 内容数量. */
  public int itemCount;
  /** 信息列表. */
  public ArrayList items;
  /** 代码. */
  public int code;
  /** 轮. */
  public int round;
  /** 选中的ID. */
  public int selectedId = -1;
  /** 选中的ID在列表中的脚标. */
  public int selectedIndex = -1;

  /** 构造方法. */
  public SelectRoleRequest() {
    protocolId = 5010;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer buffer = super.buildPayload();
    buffer.writeInt(10);
    buffer.writeInt(selectedId);
    return buffer;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {
    switch (stateCode) {
    case 1:
      code = buffer.readInt();
      round = buffer.readInt();
      itemCount = buffer.readInt();
      items = new ArrayList(itemCount);
      selectedIndex = -1;
      for (int i = 0; i < itemCount; i++) {
        Unit unit = new Unit();
        unit.readBrief(buffer);

        // selectedIndex is cleared before the loop and set only on a match. With no match it
        // stays -1. If ids repeat, the last match wins.
        if (selectedId == unit.id) {
          selectedIndex = i;
        }
        items.add(unit);
      }
      break;
    default: break;
    }
  }

}
