/*
 * Decodes the protocol 5001 reply, whose first byte after state code 1 selects the layout. Mode 1
 * carries one detailed Unit with nested child units; mode -1 carries a change list followed by an
 * item list. items and changes are created in the constructor and cleared before refilling, so
 * their contents are replaced rather than appended. Any other mode value reads nothing more and
 * leaves both lists untouched.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/** 协议5001的应答数据. */
public final class StatusInfo extends ProtocolRequest {
  /** 内容类型. */
  public byte mode;
  /** 内容数量. */
  public byte count;
  /** 其他数量. */
  public int total;
  /** 信息列表. */
  public ArrayList items;
  /** 变更信息列表. */
  public ArrayList changes;

  /** 构造方法. */
  public StatusInfo() {
    protocolId = 5001;
    items = new ArrayList();
    changes = new ArrayList();
  }

  @Override
  public final void parseResponse(final PacketBuffer buffer) {
    int i = 0;

    switch (stateCode) {
    case 1:
      mode = buffer.readByte();

      switch (mode) {
      case 1:
        // Mode 1 zeroes both counters but does not clear changes, which keeps the entries from the
        // last mode -1 reply.
        total = 0;

        count = 0;

        Unit c = new Unit();
        c.sid = buffer.readInt();
        c.title = buffer.readString("UTF-8");
        c.text2 = buffer.readString("UTF-8");
        c.desc = buffer.readString("UTF-8");

        c.level = buffer.readInt();
        c.type = buffer.readInt();

        c.id = buffer.readInt();
        // The group window (MemberDetailPanel) and the list's locate (PagedListPanel) read it as
        // the rank, as the group list reads a row's id (Unit.readBrief).
        c.rank = c.id;
        c.time = buffer.readLong();
        c.text = buffer.readString("UTF-8");
        c.name = buffer.readString("UTF-8");

        c.childCount = buffer.readInt();
        c.children = new ArrayList(c.childCount);
        for (i = 0; i < c.childCount; i++) {
          Unit s = new Unit();
          s.title = buffer.readString("UTF-8");
          s.id = buffer.readInt();
          s.level = buffer.readInt();
          c.children.add(s);
        }

        c.value = buffer.readInt();
        c.hasExtra = buffer.readByte();
        // The extra int is present in the buffer only when hasExtra is 1; reading it in any other
        // case would shift every later field. When hasExtra is 0, the next byte read is flagA.
        if (c.hasExtra == 1) {
          c.extraValue = buffer.readInt();
        }

        c.flagA = buffer.readByte();
        c.flagB = buffer.readByte();
        // flagA shows the group window's send (badge) button; flagB is SettingDialog's flag.
        c.canMove = c.flagA;

        items.clear();
        items.add(c);
        break;
      case -1:
        total = buffer.readInt();
        changes.clear();
        for (i = 0; i < total; i++) {
          Unit unit = new Unit();
          unit.sid = buffer.readInt();
          unit.value = buffer.readInt();
          unit.title = buffer.readString("UTF-8");
          changes.add(unit);
        }

        // Change rows carry sid, value and title; item rows read those same three fields and then
        // add id, level and time.
        count = buffer.readByte();
        items.clear();
        for (i = 0; i < count; i++) {
          Unit unit = new Unit();
          unit.sid = buffer.readInt();
          unit.value = buffer.readInt();
          unit.title = buffer.readString("UTF-8");

          unit.id = buffer.readInt();
          unit.level = buffer.readInt();
          unit.time = buffer.readLong();
          items.add(unit);
        }

        break;
      }
      break;
    default:
      break;
    }
  }

}
