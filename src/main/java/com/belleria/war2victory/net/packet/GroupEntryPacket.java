package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

/** GroupPacket中每个序号的数据. */
public final class GroupEntryPacket {
  /** 模式. */
  private int mode = 1;
  /** 等级. */
  public int level;
  /** ID. */
  public int id;
  /** 详细信息列表. */
  public ArrayList entries;
  /** 列表项数量. */
  public int total;
  /** 所属的序号. */
  public int extra;

  /**
   * 设置模式.
   * @param value 模式
   */
  public final void setMode(final int value) {
    mode = value;
  }

  /**
   * 生成请求数据.
   * @param size 序号
   * @return 生成的payload数据
   */
  public final PacketBuffer buildRequest(final byte size) {
    // Builds a new buffer rather than the base payload: an int 10, then the mode, then the slot
    // number as one byte.
    PacketBuffer buffer = new PacketBuffer();
    buffer.writeInt(10);
    buffer.writeInt(mode);
    buffer.writeByte(size);
    return buffer;
  }
}
