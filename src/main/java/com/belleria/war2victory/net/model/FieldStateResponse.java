package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Field status response message model.
 */
public final class FieldStateResponse extends ProtocolRequest {
  /**
   * Creates a field-state response with defined protocol ID.
   */
  public FieldStateResponse() {
    this.protocolId = 15011;
  }
  
  /** Field resource identifier. */
  public int fieldId;
  
  /** Owner identifier. */
  public int owner;
  
  /** Camp side indicator. */
  public byte camp;
  
  /** Current field level. */
  public int level;
  
  /** Troop type code on this field. */
  public byte troopType;
  
  /** Building type at the field. */
  public byte building;
  
  /** Durability value of the field. */
  public int durability;
  
  /** Current state code. */
  public byte state;
  
  /** Timestamp present when state is 2. */
  public long stateTime;
  
  /** Number of member entries included in payload. */
  public int eventCount;
  
  /** Member entries attached to the field response. */
  public ArrayList events;
  
  @Override
  public final PacketBuffer buildPayload() {
    // The request carries fieldId, then owner.
    PacketBuffer buffer = super.buildPayload();
    buffer.writeInt(this.fieldId);
    buffer.writeInt(this.owner);
    return buffer;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {
    new StringBuilder("doProtocol -------------------------------- ").append(this.protocolId);
    if (this.stateCode == 1) {
      // camp comes before fieldId and owner, and these reads overwrite the request values.
      this.camp = buffer.readByte();
      this.fieldId = buffer.readInt();
      this.owner = buffer.readInt();
      this.level = buffer.readInt();
      this.troopType = buffer.readByte();
      this.building = buffer.readByte();
      this.durability = buffer.readInt();
      this.state = buffer.readByte();
      // The timestamp is present only when state is 2; for any other state stateTime keeps its
      // prior value.
      if (this.state == 2) {
        this.stateTime = buffer.readLong();
      }
      // eventCount MemberEntry records follow; a count of zero or less gives an empty list.
      this.eventCount = buffer.readInt();
      new StringBuilder("fieldState -------------------------------- ").append(this.state);
      this.events = new ArrayList();
      for (int i = 0; i < this.eventCount; i++) {
        this.events.add(new MemberEntry(buffer));
      }
    }
  }
}
