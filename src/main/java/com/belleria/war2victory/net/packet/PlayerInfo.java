package com.belleria.war2victory.net.packet;

/** 玩家信息. */
public final class PlayerInfo {
  /** ID. */
  public int id;
  /** 排名. */
  public int rank;
  /** 简称. */
  public String title;
  /** 名字. */
  public String name;
  /** 数量. */
  public int count;
}
