package com.belleria.war2victory.protocol.social;

/**
 * One message row. MailListResponse, RankListResponse, RewardListResponse and FriendListResponse
 * each fill only the fields their packet carries; the rest stay at their defaults.
 */
public final class MessageData {
	public int messageId;
	public int senderId;
	public long sendTime;
	public String senderName;
	public int flags;
	public String subject;
	public String content;
	public String extra;
	public String detail;
	public byte kind;
	public long reward;
	public long timestamp;
	public boolean read;
	public boolean flagged;
}
