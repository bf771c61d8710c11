package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

/** 单位的信息. */
public final class Unit {
  /** ID. */
  public int id;
  /** 其他ID. */
  public int sid;
  /** 标题. */
  public String title;
  /** 等级. */
  public int level;
  /** 价格. */
  public int price;
  /** 其他级别. */
  public int extra;
  /** 数量. */
  public int count;
  /** 类型. */
  public int type;
  /** 时间. */
  public long time;
  /** 稀有度. */
  public int rarity;
  /** 内容. */
  public String text;
  /** 描述. */
  public String desc;
  /** 第二个文本. */
  public String text2;
  /** 副标题. */
  public String subtitle;
  /** 名字. */
  public String name;
  /** 标志. */
  public byte flag;
  /** 数值. */
  public int value;
  /** 为1时带有额外数值. */
  public int hasExtra;
  /** 额外数值. */
  public int extraValue;
  /** 标志A. */
  public byte flagA;
  /** 标志B. */
  public byte flagB;
  /** 子项数量. */
  public int childCount;
  /** 子项列表. */
  public ArrayList children;
  /** Read by MemberDetailPanel and PageListAdapter; readBrief fills those of the group list. */
  public int rank;
  public int current;
  public int capacity;
  public String badgeUrl;
  public int canMove;
  public String leaderName;
  public long score;
  public int memberCount;
  public int applied;

  /**
   * 读取简要信息.
   * @param buffer 解析协议内容的缓冲区
   */
  public final void readBrief(final PacketBuffer buffer) {
    // Brief layout: sid, id, title, text2, level, time, value, flagB. It must match the server
    // byte for byte, or every later read shifts.
    sid = buffer.readInt();
    id = buffer.readInt();
    title = buffer.readString("UTF-8");
    text2 = buffer.readString("UTF-8");

    level = buffer.readInt();
    time = buffer.readLong();
    value = buffer.readInt();
    flagB = buffer.readByte();
    // The group list (PageListAdapter) reads the same row as rank, name, leader, member count,
    // score, badge and applied flag; the other group lists (ListAdapterForPanel) read text2 as the
    // description.
    rank = id;
    name = title;
    leaderName = text2;
    memberCount = level;
    score = time;
    badgeUrl = String.valueOf(value);
    applied = flagB;
    desc = text2;
  }

  /**
   * 读取完整信息.
   * @param buffer 解析协议内容的缓冲区
   */
  public final void readFull(final PacketBuffer buffer) {
    // This layout differs from readBrief. Fields it does not read keep their earlier values.
    sid = buffer.readInt();
    value = buffer.readInt();
    id = buffer.readInt();

    count = buffer.readInt();
    title = buffer.readString("UTF-8");
    desc = buffer.readString("UTF-8");

    level = buffer.readInt();
    time = buffer.readLong();

    flag = buffer.readByte();
    value = buffer.readInt();
  }
}
