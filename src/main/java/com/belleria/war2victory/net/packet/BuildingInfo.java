package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;

/** StageInfo中的信息记录. */
public final class BuildingInfo {
  /** 标签. */
  public String label;
  /** 种类. */
  public int kind;
  /** 所属的外部对象. */
  final StageInfo owner;
  /** 序号. */
  public int index;
  /** 数量. */
  public int count;

  /**
   * 构造方法.
   * @param owner 外部类的引用
   * @param buffer 解析协议内容的缓冲区
   */
  public BuildingInfo(final StageInfo owner, final PacketBuffer buffer) {
    this.owner = owner;
    // The wire order is index, label, kind, count, which differs from the field declaration order.
    index = buffer.readInt();
    label = buffer.readString("UTF-8");
    kind = buffer.readInt();
    count = buffer.readInt();
  }
}
