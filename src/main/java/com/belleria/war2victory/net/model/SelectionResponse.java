package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Multi-select submission result message model.
 */
public final class SelectionResponse extends ProtocolRequest {
  /**
   * Creates a selection response with protocol ID.
   */
  public SelectionResponse() {
    this.protocolId = 15010;
  }
  
  /** Outcome code sent and returned by server. */
  public byte result;
  
  /** Message text read when the result is 1. */
  public String message;
  
  /** Selected numeric keys for payload serialization. */
  private ArrayList selected;
  
  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer payload = super.buildPayload();
    payload.writeByte(this.result);
    // With no list, only the result byte is sent and no count follows. Example: result 2 with keys
    // [5, 7] writes 2, then count 2, then 5 and 7.
    if (this.selected != null) {
      payload.writeInt(this.selected.size());
      // Every element must be an Integer; any other type, or null, fails here.
      for (Integer selectionId : (ArrayList<Integer>) this.selected) {
        payload.writeInt(selectionId.intValue());
      }
    }
    return payload;
  }
  
  /**
   * Fills result code and selected key list.
   *
   * @param result result code
   * @param selected list of selected integer keys
   */
  public final void setSelection(byte result, ArrayList selected) {
    this.result = result;
    this.selected = selected;
  }
  
  @Override
  public final void parseResponse(PacketBuffer payload) {
    if (this.stateCode == 1) {
      // The sent result is overwritten; message is read only when the returned result is 1.
      this.result = payload.readByte();
      if (this.result == 1) {
        this.message = payload.readString("UTF-8");
      }
    }
  }
}
