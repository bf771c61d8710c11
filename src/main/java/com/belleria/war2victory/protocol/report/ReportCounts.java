/*
 * Holds the five stats of a type 0 report detail, which are read in the order attack, defense,
 * damage, hp, score.
 */
package com.belleria.war2victory.protocol.report;

public final class ReportCounts {
	public int attack, defense, hp, damage, score;
}
