package com.belleria.war2victory.protocol.report;

/**
 * Player part of a type-1 report detail, read as name and then level.
 */
public final class ReportPlayer {
	public String name;
	public int level;
	// Read by IntelReportView; the reads do not fill them yet.
	public int amount;
	public int limit;
}
