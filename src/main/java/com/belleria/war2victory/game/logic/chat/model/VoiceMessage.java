/*
 * Mutable fields read by VoiceRequest; state defaults to -1, for which VoiceRequest sends nothing,
 * and targetId also defaults to -1.
 */
package com.belleria.war2victory.game.logic.chat.model;

public final class VoiceMessage {
	public byte state = -1;
	public String content;
	public long senderId;
	public String senderName;
	public boolean isGroup = false;
	public boolean isPrivate = false;
	public String url = "";
	public long messageId;
	public long targetId = -1;
}
