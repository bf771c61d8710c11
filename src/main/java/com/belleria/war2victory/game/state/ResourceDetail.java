package com.belleria.war2victory.game.state;

/**
 * One resource's hourly income in parts, as ResourceManager.getDetail breaks it down: the flat
 * bonus, three percentage bonuses and the buff part, each with its percentage.
 */
public final class ResourceDetail {
	public int flatBonus;

	public long primaryAmount;

	public int primaryPercent;

	public long secondaryAmount;

	public int secondaryPercent;

	public long tertiaryAmount;

	public int tertiaryPercent;

	public long vipAmount;

	public int vipPercent;
}
