package com.belleria.war2victory.net.request;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Army request covering three slots.
 */
public final class ArmyMessage extends ProtocolRequest {
  /**
   * Creates a three-slot army message.
   */
  public ArmyMessage() {
    // Keys are boxed as Byte, so every lookup must pass a byte; an int key with the same value
    // finds no slot.
    this.protocolId = 9001;
    this.slots = new HashMap(3);
    for (byte i = 0; i < 3; i++) {
      this.slots.put(i, new ArmySlot());
    }
  }
  
  /** Slot index to slot-state mapping. */
  public HashMap slots;
  
  @Override
  public final PacketBuffer buildPayload() {
    return null;
  }
  
  /**
   * Sets requested level for one slot before sending the payload.
   *
   * @param index slot index in range 0..2
   * @param level requested level
   */
  public final void setSlotLevel(byte index, int level) {
    // index must be 0..2; any other value finds no slot in the map.
    ArmySlot slot = ((ArmySlot) this.slots.get(index));
    slot.setLevel(level);
  }
  
  /**
   * Parses slot and unit data into slot models.
   */
  @Override
  public final void parseResponse(PacketBuffer buffer) {
    switch (this.stateCode) {
    case 1:
      // The slot index leads the record and must be 0..2 to match one of the three prebuilt slots.
      byte index = buffer.readByte();
      ArmySlot slot = ((ArmySlot) this.slots.get(index));
      slot.waitTime = buffer.readInt();
      slot.stock = buffer.readInt();
      slot.unitCount = buffer.readInt();
      slot.units = new ArrayList();
      // Exactly unitCount unit records follow; each response replaces the slot's previous unit
      // list.
      for (int i = 0; i < slot.unitCount; i++) {
        ArmyUnit unit = new ArmyUnit();
        unit.unitId = buffer.readLong();
        unit.icon = buffer.readString("UTF-8");
        unit.name = buffer.readString("UTF-8");
        unit.value = buffer.readLong();
        unit.kind = buffer.readByte();
        unit.count = buffer.readInt();
        slot.units.add(unit);
      }
      slot.slotIndex = index;
    }
  }
  
  /**
   * Builds one payload per slot.
   */
  @Override
  public final ArrayList getPayloadList() {
    ArrayList packets = new ArrayList();
    byte idx = 0;
    // One packet per slot, always in index order 0, 1, 2.
    while (idx < 3) {
      ArmySlot slot = (ArmySlot) this.slots.get(idx);
      int protocol = this.protocolId;
      PacketBuffer packet = slot.buildPacket(idx);
      packets.add(packet);
      idx = (byte) (idx + 1);
    }
    return packets;
  }
}
