package com.belleria.war2victory.core.net.factory;

/**
 * One entry of a factory production queue: the unit type being made and how long it still takes.
 */
public final class QueueItem {

	/** 兵种类型 (picks the picture shown on the queue bar) */
	public int type;

	/** 剩余时间 */
	public long remaining;

	/** 总时间 */
	public long total;
}
