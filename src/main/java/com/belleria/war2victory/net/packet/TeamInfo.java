package com.belleria.war2victory.net.packet;

import java.util.ArrayList;

/** 同盟信息的数据结构. */
public final class TeamInfo {
  /** 类型. */
  public int kind;
  /** 等级. */
  public int level;
  /** x坐标. */
  public int x;
  /** y坐标. */
  public int y;
  /** 简称. */
  public String title;
  /** 描述. */
  public String description;
  /** 状态. */
  public int status;
  /** 标题. */
  public String caption;
  /** 花费. */
  public int cost;
  /** 过期时间. */
  public long expireTime;
  /** 所有者的名字. */
  public String ownerName;
  /** 成员数量. */
  public int memberCount;
  /** 尺寸. */
  public int size;
  /** 成员信息列表. */
  public ArrayList members = new ArrayList();
}
