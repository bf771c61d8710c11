/*
 * Decodes one reward record in its constructor. The buffer order is timestamp, kind, text, level,
 * expiry, not the order in which the fields are declared.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;

/** 奖励信息. */
public final class RewardInfo {
  /** 时间. */
  public long timestamp;
  /** 类型. */
  public int kind;
  /** 等级. */
  public int level;
  /** 内容. */
  public String text;
  /** 到期的时间. */
  public long expiry;

  /**
   * 构造方法.
   * @param buffer 解析协议内容的缓冲区
   */
  public RewardInfo(final PacketBuffer buffer) {
    timestamp = buffer.readLong();
    kind = buffer.readInt();
    text = buffer.readString("UTF-8");
    level = buffer.readInt();
    expiry = buffer.readLong();
  }
}
