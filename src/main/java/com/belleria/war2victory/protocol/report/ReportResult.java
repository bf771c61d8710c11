/*
 * Holds one decoded report detail; only the body that matches type is filled, and the others stay
 * null.
 */
package com.belleria.war2victory.protocol.report;

import java.util.List;

public final class ReportResult {
	public String title;
	public String content;
	public byte type;
	public int listSize;
	public ReportCounts stats;
	public ReportPlayer player;
	public List entries;
	public int result;
}
