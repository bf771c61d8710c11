package com.belleria.war2victory.net.request;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Generic result status response message.
 */
public final class StatusMessage extends ProtocolRequest {
  /**
   * Creates a status message with default request ID.
   */
  public StatusMessage() {
    this.protocolId = 9005;
  }
  
  /** Parsed status result code. */
  public byte result;
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {
    // result is read only when stateCode is 1; otherwise it keeps its previous value, 0 on a fresh
    // instance.
    switch (this.stateCode) {
    case 1:
      this.result = buffer.readByte();
    }
  }
}
