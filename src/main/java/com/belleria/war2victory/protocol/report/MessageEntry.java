package com.belleria.war2victory.protocol.report;

/**
 * Filled by AlertPageRecord for sub-type 0 (kind 0) and by ReportSummaryProtocol, which leaves kind
 * at 0.
 */
public final class MessageEntry {
	public byte kind;
	public long id;
	public byte state;
	public String title;
	public String senderName;
	public String targetName;
	public String content;
	public String summary;
	public String extra;
	public int value;
	// Read by IntelListAdapter; the reads do not fill them yet.
	public int amount;
	public String unitName;
	public int level;
	public int quantity;
}
