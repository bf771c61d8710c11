package com.belleria.war2victory.net.request;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

/**
 * Buffered army slot state before serialization.
 */
public final class ArmySlot {
  /**
   * Level sent with the slot request.
   */
  private int level = 1;
  
  /** Slot index category. */
  public byte slotIndex;
  
  /** Remaining wait time. */
  public int waitTime;
  
  /** Remaining stock count. */
  public int stock;
  
  /** Number of units loaded in response. */
  public int unitCount;
  
  /** List of unit details. */
  public ArrayList units;
  
  /**
   * Builds packet payload for one army slot request.
   *
   * @param idx slot index
   * @return payload buffer
   */
  public final PacketBuffer buildPacket(byte idx) {
    // Layout: slot index byte, level int, then a fixed trailing byte 10.
    PacketBuffer buffer = new PacketBuffer();
    buffer.writeByte(idx);
    buffer.writeInt(this.level);
    buffer.writeByte((byte) 10);
    return buffer;
  }
  
  /**
   * Looks up one unit model by ID in this slot.
   *
   * @param unitId unit identifier
   * @return matching unit or null
   */
  public final ArmyUnit findUnit(long unitId) {
    ArmyUnit unit;
    int idx = 0;
    do {
      // units must be set first, as ArmyMessage.parseResponse does; the first unit with a matching
      // id wins, and no match returns null.
      if (idx >= this.units.size()) {
        unit = null;
        break;
      }
      if (((ArmyUnit) this.units.get(idx)).unitId == unitId) {
        unit = (ArmyUnit) this.units.get(idx);
        break;
      }
      idx++;
    } while (true);
    return unit;
  }
  
  /**
   * Sets target slot level.
   *
   * @param lv target level
   */
  public final void setLevel(int lv) {
    // No range check; any int is sent as given. Until set, level is 1.
    this.level = lv;
  }
}
