/*
 * Plain holder for one decoded action, an int id and a byte type.
 */
package com.belleria.war2victory.net.protocol.battle;

public final class ActionRecord {
	public int actionId;
	public byte actionType;
}
