package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Position list query response message.
 */
public final class ListResponse extends ProtocolRequest {
  /**
   * Creates a message with matching protocol ID.
   */
  public ListResponse() {
    this.protocolId = 15013;
  }
  
  /** Number of returned entries in this page. */
  public int count;
  
  /** Positions list payload. */
  public List entries;
  
  /** Total result count from the server. */
  public int total;
  
  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer buffer = super.buildPayload();
    // The request body is a single int 0 after the base payload.
    buffer.writeInt(0);
    return buffer;
  }
  
  /**
   * Reads position entries and total count.
   *
   * @param buffer response body reader
   */
  @Override
  public final void parseResponse(PacketBuffer buffer) {
    switch (this.stateCode) {
    case 1:
      this.count = buffer.readInt();
      this.entries = new ArrayList();
      int idx = 0;
      // count Position records come first, then total, so total is read only after every entry is
      // consumed.
      while (idx < this.count) {
        Position position = new Position(buffer);
        this.entries.add(position);
        idx++;
      }
      this.total = buffer.readInt();
      break;
    }
  }
}
