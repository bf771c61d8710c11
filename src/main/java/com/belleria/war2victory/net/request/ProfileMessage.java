package com.belleria.war2victory.net.request;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Player profile update message.
 */
public final class ProfileMessage extends ProtocolRequest {
  /**
   * Creates a profile message skeleton.
   */
  public ProfileMessage() {
    this.protocolId = 9004;
  }
  
  /** Player-facing nickname. */
  public String name;
  
  /** Player gender code. */
  public byte gender;
  
  /** Player title text. */
  public String title;
  
  /** Player signature text. */
  public String signature;
  
  @Override
  public final PacketBuffer buildPayload() {
    // Wire order is name, gender, title, signature; setProfile runs first so the strings are set.
    PacketBuffer buffer = super.buildPayload();
    buffer.writeString(this.name);
    buffer.writeByte(this.gender);
    buffer.writeString(this.title);
    buffer.writeString(this.signature);
    return buffer;
  }
  
  /**
   * The response body is not read.
   */
  @Override
  public final void parseResponse(PacketBuffer buffer) {
  }
  
  /**
   * Sets profile values before dispatching a save request.
   *
   * @param name nickname
   * @param gender gender code
   * @param title title text
   * @param signature signature text
   */
  public final void setProfile(String name, byte gender, String title, String signature) {
    this.name = name;
    this.gender = gender;
    this.title = title;
    this.signature = signature;
  }
}
