/*
 * Pairs a label with a count, one for each item in ReportDetailProtocol's list-style replies.
 */
package com.belleria.war2victory.protocol.report;

public final class NameCount {
	public String label;
	public int count;
}
