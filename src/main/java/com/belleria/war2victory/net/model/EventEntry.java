package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;

/**
 * Parsed event row model.
 */
public final class EventEntry {
  /** Event type identifier. */
  public int eventType;
  
  /** Numeric amount parameter for event type 0. */
  public int amount;
  
  /** Actor name. */
  public String fromName;
  
  /** Actor identifier string. */
  public String fromId;
  
  /** Target name. */
  public String toName;
  
  /** Target identifier. */
  public String toId;
  
  /** Unit or object name. */
  public String unitName;
  
  /** Unit or object identifier. */
  public String unitId;
  
  /** Display start timestamp. */
  public int startTime;
  
  /** Display end timestamp. */
  public int endTime;
  
  /** Description text. */
  public String description;
  
  /**
   * Creates an event entry from serialized payload fields.
   *
   * @param payload payload reader
   */
  public EventEntry(PacketBuffer payload) {
    this.eventType = payload.readInt();
    // Type-specific fields come first. Types 1 and 2 share one layout, and a type outside 0..4
    // reads none before the common tail.
    switch (this.eventType) {
    case 0:
      this.amount = payload.readInt();
      break;
    
    case 1:
    case 2:
      this.fromName = payload.readString("UTF-8");
      this.fromId = payload.readString("UTF-8");
      break;
    
    case 3:
      this.toName = payload.readString("UTF-8");
      this.toId = payload.readString("UTF-8");
      break;
    
    case 4:
      // unitName is stored with "c_" prefixed to the wire string.
      this.unitName = "c_" + payload.readString("UTF-8");
      this.unitId = payload.readString("UTF-8");
      break;
    }
    // Common tail, read for every type: start, end, description.
    this.startTime = payload.readInt();
    this.endTime = payload.readInt();
    this.description = payload.readString("UTF-8");
  }
}
