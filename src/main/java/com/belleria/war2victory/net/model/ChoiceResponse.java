package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * ID list request message with a text response.
 */
public final class ChoiceResponse extends ProtocolRequest {
  /**
   * Creates a choice response with protocol ID.
   */
  public ChoiceResponse() {
    this.protocolId = 15012;
  }
  
  /** Message payload returned by server on success. */
  public String message;
  
  /** IDs selected for this request. */
  private int[] ids;
  
  @Override
  public final PacketBuffer buildPayload() {
    // setIds must run first. Example: ids [3, 8] write 2, then 3 and 8, a count followed by each
    // ID.
    PacketBuffer payload = super.buildPayload();
    payload.writeInt(this.ids.length);
    for (int i = 0; i < this.ids.length; i++) {
      payload.writeInt(this.ids[i]);
    }
    return payload;
  }
  
  @Override
  public final void parseResponse(PacketBuffer payload) {
    // message is set only when stateCode is 1.
    if (this.stateCode == 1) {
      this.message = payload.readString("UTF-8");
    }
  }
  
  /**
   * Sets IDs used for request payload.
   *
   * @param ids selected IDs
   */
  public final void setIds(int[] ids) {
    this.ids = ids;
  }
}
