package com.belleria.war2victory.net.packet;

/** 服务器信息. */
public final class ServerInfo {
  /** 名称. */
  public String name;
  /** 类型. */
  public int type;
  /** 等级. */
  public int level;
  /** 时间. */
  public long time;
}
