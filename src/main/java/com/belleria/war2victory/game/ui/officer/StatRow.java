package com.belleria.war2victory.game.ui.officer;

/**
 * Holds one stat row's icon, label, unit resources, current value and limit.
 */
final class StatRow {
	final StatsAdapter owner;
	public int iconRes;
	public int labelRes;
	public long value;
	public int unitRes;
	public long limit;

	StatRow(StatsAdapter owner) {
		this.owner = owner;
	}
}
