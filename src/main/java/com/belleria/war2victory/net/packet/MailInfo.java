package com.belleria.war2victory.net.packet;

/** 邮件的信息列表项. */
public final class MailInfo {
  /** 邮件标题. */
  public String title;
  /** 邮件的ID. */
  public int id;
  /** 邮件的时间. */
  public long time;
  /** 邮件状态. */
  public byte status;
}
