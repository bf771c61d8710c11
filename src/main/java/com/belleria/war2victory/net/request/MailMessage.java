package com.belleria.war2victory.net.request;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Mailbox detail request/response message.
 */
public final class MailMessage extends ProtocolRequest {
  /**
   * Creates a mail detail message with default protocol identifier.
   */
  public MailMessage() {
    this.protocolId = 9002;
  }
  
  /** Read/unread status byte. */
  public byte status;
  
  /** Sender display name as received. */
  public String author;
  
  /** Timestamp when message was sent. */
  public long sendTime;
  
  /** Original sender account field. */
  public String sender;
  
  /** Timestamp when message was read. */
  public long readTime;
  
  /** Mail subject/title. */
  public String subject;
  
  /** Mail body text. */
  public String body;
  
  /** Reward type selector. */
  public byte rewardType;
  
  /** Requested reward amount. */
  public long rewardAmount;
  
  @Override
  public final PacketBuffer buildPayload() {
    // The reward fields follow the base payload: the type byte, then the amount as a long.
    PacketBuffer payload = super.buildPayload();
    payload.writeByte(this.rewardType);
    payload.writeLong(this.rewardAmount);
    return payload;
  }
  
  /**
   * Sets reward parameters for this request.
   *
   * @param type reward type
   * @param amount reward amount
   */
  public final void setReward(byte type, long amount) {
    this.rewardType = type;
    this.rewardAmount = amount;
  }
  
  @Override
  public final void parseResponse(PacketBuffer payload) {
    switch (this.stateCode) {
    case 1:
      // Fields are read in wire order and only when stateCode is 1; other states leave earlier
      // values untouched.
      this.status = payload.readByte();
      this.author = payload.readString("UTF-8");
      this.sendTime = payload.readLong();
      this.sender = payload.readString("UTF-8");
      this.readTime = payload.readLong();
      this.subject = payload.readString("UTF-8");
      this.body = payload.readString("UTF-8");
      // A backslash followed by n in the received text becomes a real line break, so "a",
      // backslash, "n", "b" shows as two lines.
      this.body = this.body.replace("\\n", "\n");
    }
  }
}
