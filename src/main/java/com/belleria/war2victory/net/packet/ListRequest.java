/*
 * Sends protocol 5014 with maxCount and then mode after the superclass payload. On state code 1 it
 * decodes code, version and a byte-counted list of TokenInfo records. The entries list is created
 * in the constructor and cleared on each successful parse, so a caller holding it sees its
 * contents replaced.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/** 协议5014的请求及应答数据. */
public final class ListRequest extends ProtocolRequest {
  /** 列表项数量. */
  public byte size;
  /** 版本. */
  public int version;
  /** TokenInfo的列表. */
  public ArrayList entries;
  /** 模式. */
  private int mode = 1;
  /** 最大数量. */
  private int maxCount = 10;
  /** 代码. */
  public int code;

  /** 构造方法. */
  public ListRequest() {
    protocolId = 5014;
    entries = new ArrayList(size);
  }

  @Override
  public final PacketBuffer buildPayload() {
    final PacketBuffer data = super.buildPayload();
    data.writeInt(maxCount);
    data.writeInt(mode);
    return data;
  }

  /**
   * 设置模式, 并把最大数量重置为10.
   *
   * @param v
   *            模式
   */
  public final void setMode(final int v) {
    this.maxCount = 10;
    this.mode = v;
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {
    switch (stateCode) {
    case 1:
      code = buffer.readInt();
      version = buffer.readInt();
      // size is read as a signed byte; a negative value makes the loop below run zero times,
      // leaving entries empty.
      size = buffer.readByte();

      entries.clear();
      for (int i = 0; i < size; i++) {
        TokenInfo unit = new TokenInfo();
        unit.start = buffer.readLong();
        unit.kind = buffer.readByte();
        unit.secret = buffer.readString("UTF-8");
        unit.token = buffer.readString("UTF-8");
        unit.end = buffer.readLong();
        entries.add(unit);
      }
      break;
    default: break;
    }
  }

}
