package com.belleria.war2victory.net.request;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Reinforcement dispatch request for selected unit IDs.
 */
public final class ReinforceMessage extends ProtocolRequest {
  /**
   * Creates a reinforcement payload skeleton.
   */
  public ReinforceMessage() {
    this.protocolId = 9003;
  }
  
  /** Reinforcement queue mode. */
  public byte mode;
  
  /** Destination slot index. */
  public int slot;
  
  /** Unit IDs included in the reinforcement. */
  public long[] ids;
  
  @Override
  public final PacketBuffer buildPayload() {
    // setReinforce must run first, since ids is null until then.
    PacketBuffer buffer = super.buildPayload();
    buffer.writeByte(this.mode);
    buffer.writeInt(this.slot);
    // IDs are written back to back with no count before them; calling setReinforce with no IDs
    // gives an empty array, so nothing follows the slot.
    for (int i = 0; i < this.ids.length; i++) {
      buffer.writeLong(this.ids[i]);
    }
    return buffer;
  }
  
  /**
   * Fills reinforcement routing and unit IDs.
   *
   * @param mode queue mode
   * @param slot destination slot
   * @param ids selected unit IDs
   */
  public final void setReinforce(byte mode, int slot, long... ids) {
    this.mode = mode;
    this.slot = slot;
    this.ids = ids;
  }
  
  /**
   * The response body is not read.
   */
  @Override
  public final void parseResponse(PacketBuffer buffer) {
  }
}
