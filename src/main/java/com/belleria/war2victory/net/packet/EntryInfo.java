package com.belleria.war2victory.net.packet;

/** ArmyResponse中的列表项. */
public final class EntryInfo {
  /** 名字. */
  public String name;
  /** 时间. */
  public long time;
  /** 标志. */
  public byte flag;
}
