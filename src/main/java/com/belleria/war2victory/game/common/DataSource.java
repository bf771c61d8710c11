/*
 * Pairs a report entry with a protocol request, each exposed through its own getter.
 */
package com.belleria.war2victory.game.common;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.report.ReportEntry;

public interface DataSource {

    public ReportEntry getRecord();

    public ProtocolRequest getResponse();

}
