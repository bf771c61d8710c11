/*
 * Plain holder for the four fields ChatSendRequest sends with request 1008.
 */
package com.belleria.war2victory.game.logic.chat.model;

public final class ChatEntry {
	public byte type;
	public long id;
	public String name;
	public int level;
}
