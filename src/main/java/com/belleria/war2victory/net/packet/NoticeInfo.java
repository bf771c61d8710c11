package com.belleria.war2victory.net.packet;

/** 通知信息的数据结构. */
public final class NoticeInfo {
  /** 代码. */
  public int code;
  /** 数量. */
  public int count;
  /** 文本内容. */
  public String message;
}
