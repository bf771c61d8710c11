package com.belleria.war2victory.net.request;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Header and string list response message.
 */
public final class NameListMessage extends ProtocolRequest {
  /**
   * Creates a name list message with default request ID.
   */
  public NameListMessage() {
    this.protocolId = 9006;
  }
  
  /** Header text returned before the list. */
  public String header;
  
  /** Number of list items. */
  public int count;
  
  /** Parsed list entries. */
  public ArrayList entries;
  
  /** Last parsed list entry. */
  public String item;
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {
    switch (this.stateCode) {
    case 1:
      // The header comes before the count.
      this.header = buffer.readString("UTF-8");
      this.count = buffer.readInt();
      this.entries = new ArrayList();
      // A count of zero or less leaves entries empty and item unchanged; otherwise item ends as
      // the last entry read.
      for (int i = 0; i < this.count; i++) {
        this.item = buffer.readString("UTF-8");
        this.entries.add(this.item);
      }
    }
  }
}
