/*
 * Sends protocol 16008 with a long followed by one byte. A reply with state code 2, not 1, carries
 * a UTF-8 string that is read into text.
 */
package com.belleria.war2victory.e.a.cityproto;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class NameRequest extends ProtocolRequest {
  private long value;
  private byte flag = 0;
  public String text;

  public NameRequest() {
    this.protocolId = 16008;
  }

  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeLong(this.value);
    buffer.writeByte(this.flag);
    return buffer;
  }

  @Override
  public final void parseResponse(PacketBuffer buffer) {
    switch(this.stateCode) {
    case 2 -> {
      this.text = buffer.readString("UTF-8");
    }
    default -> {
    }
    }
  }

  /**
   * flag starts at 0, so a request built without this call sends a zero long and a zero byte.
   */
  public final void setValue(long value, byte flag) {
    this.value = value;
    this.flag = flag;
  }
}
