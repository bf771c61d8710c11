package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Event list response message holder.
 */
public final class EventListResponse extends ProtocolRequest {
  /**
   * Creates an event list message with default request ID.
   */
  public EventListResponse() {
    this.protocolId = 15014;
  }
  
  /** Number of events returned from server. */
  public byte count;
  
  /** Parsed event entries. */
  public ArrayList events;
  
  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer buffer = super.buildPayload();
    // The request body is a single int 0 after the base payload.
    buffer.writeInt(0);
    return buffer;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {
    switch (this.stateCode) {
    case 1:
      // count is a signed byte, so at most 127 entries are read; a wire value above 127 reads as
      // negative and gives an empty list.
      this.count = buffer.readByte();
      this.events = new ArrayList();
      for (int i = 0; i < this.count; i++) {
        EventEntry entry = new EventEntry(buffer);
        this.events.add(entry);
      }
    }
  }
}
