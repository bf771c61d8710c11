package com.belleria.war2victory.protocol.message;

/**
 * One target row of RecordListMessage, in wire order.
 */
public final class TargetInfo {
	public int targetId;
	public int targetType;
	public String targetName;
	public String targetDesc;
	public int posX;
	public int posY;
	public int targetLevel;
	public int targetState;
	public int targetCount;
}
