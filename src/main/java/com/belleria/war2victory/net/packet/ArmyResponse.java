/*
 * Sends protocol 5013 with a fixed int 10 and then the mode after the superclass payload. On state
 * code 1 it decodes version, index and a list of EntryInfo records from the reply. Call setMode
 * before buildPayload to send any mode other than the default 1.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/** 协议5013的请求及应答数据. */
public final class ArmyResponse extends ProtocolRequest {
  /** 版本. */
  public int version;
  /** 序号. */
  public int index;
  /** 列表项数量. */
  public int count;
  /** EntryInfo的列表. */
  public ArrayList entries;
  /** 模式. */
  private int mode = 1;

  /** 构造方法. */
  public ArmyResponse() {
    protocolId = 5013;
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeInt(10);
    data.writeInt(mode);
    return data;
  }

  /**
   * 设置模式.
   *
   * @param v
   *            模式
   */
  public final void setMode(final int v) {
    this.mode = v;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {
    switch (stateCode) {
    case 1:
      version = buffer.readInt();
      index = buffer.readInt();
      count = buffer.readInt();
      // A negative count makes the ArrayList constructor throw IllegalArgumentException, and zero
      // yields an empty list.
      entries = new ArrayList(count);
      for (int i = 0; i < count; i++) {
        EntryInfo ei = new EntryInfo();
        ei.flag = buffer.readByte();
        ei.name = buffer.readString("UTF-8");
        ei.time = buffer.readLong();
        entries.add(ei);
      }
      break;
    default: break;
    }
  }

}
