package com.belleria.war2victory.net.model;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Server notice request/response payload model.
 */
public final class ServerNoticeResponse extends ProtocolRequest {
  /**
   * Creates a notice response with protocol ID.
   */
  public ServerNoticeResponse() {
    this.protocolId = 15009;
  }
  
  /** Requested notice type code. */
  public int noticeType;
  
  /** Server notice body text. */
  public String notice;
  
  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer payload = super.buildPayload();
    // After the base payload, the request body is just the notice type.
    payload.writeInt(this.noticeType);
    return payload;
  }
  
  @Override
  public final void parseResponse(PacketBuffer payload) {
    // notice is set only when stateCode is 1.
    if (this.stateCode == 1) {
      this.notice = payload.readString("UTF-8");
    }
  }
}
