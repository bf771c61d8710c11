/*
 * Keeps three GroupEntryPacket slots keyed 0 to 2. The selected slot builds the whole request, and
 * each state code 1 reply fills the slot whose number it carries. Set a slot's mode with
 * setSlotValue and pick the slot with setSelected before sending; every parse resets the selection
 * to 0.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.HashMap;

/** 请求协议5008的数据包, 按序号保存三组数据. */
public final class GroupPacket extends ProtocolRequest {
  /** 脚标. */
  private int slotIndex = -1;
  /** 排行. */
  public int rank;
  /** 文本内容. */
  private String text = "";
  /** 选中的序号. */
  private int selected = 0;
  /** 按序号保存的数据. */
  public HashMap slots;

  /**
   * 构造方法.
   */
  public GroupPacket() {
    protocolId = 5008;
    // Keys are boxed Byte values, so lookups must pass a byte; an Integer of the same number would
    // not match.
    slots = new HashMap(3);
    for (byte i = 0; i < 3; i++) {
      slots.put(i, new GroupEntryPacket());
    }
  }

  @Override
  public final PacketBuffer buildPayload() {
    // The superclass payload is not used here. A selected value outside 0 to 2 after the byte cast
    // finds no slot, so the next call throws NullPointerException.
    GroupEntryPacket p = (GroupEntryPacket) slots.get((byte) selected);
    return p.buildRequest((byte) selected);
  }

  /**
   * 设置某个序号的模式.
   * @param index 序号
   * @param value 模式
   */
  public final void setSlotValue(final byte index, final int value) {
    GroupEntryPacket p = (GroupEntryPacket) slots.get(index);
    p.setMode(value);
  }

  /**
   * 设置选中的序号.
   * @param v 序号
   */
  public final void setSelected(final int v) {
    this.selected  = v;
  }

  /**
   * 设置脚标和排行.
   * @param x 脚标
   * @param y 排行
   */
  public final void setPosition(final int x, final int y) {
    this.slotIndex = x;
    this.rank = y;
    text = "";
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {
    selected = 0;
    switch (stateCode) {
    case 1:
      byte i = 0;
      i = buffer.readByte();

      GroupEntryPacket p = (GroupEntryPacket) slots.get(i);
      p.level = buffer.readInt();
      p.id = buffer.readInt();

      p.total = buffer.readInt();
      // The slot's entries list is replaced, not appended to, on each reply for that slot.
      p.entries = new ArrayList(p.total);
      for (int j = 0; j < p.total; j++) {
        Unit unit = new Unit();
        unit.readBrief(buffer);
        p.entries.add(unit);
      }
      p.extra = i;
      break;

    default: break;
    }
  }

  /** 重置状态. */
  public final void reset() {
    slotIndex = -1;
    text = "";
    rank = -1;
  }

  public final int getSlotIndex() {
    return slotIndex;
  }

  public final String getText() {
    return text;
  }
}
