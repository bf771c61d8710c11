/*
 * An IntelSummary that fills its fields from the report-summary request 20010 that NetworkManager
 * hands out. The fields come from that object as it stands and are not sent again.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.ReportSummaryProtocol;

import java.util.ArrayList;

final public class PageData extends IntelSummary {

	// 加载界面数据
	@Override
	protected final void loadData() {
		ReportSummaryProtocol response = (ReportSummaryProtocol) NetworkManager
				.getInstance().createRequest(20010);
		 
		// Fields are copied as named here: total goes to successRate, page to agentCount and count
		// to maxAgents.
		successRate = response.getTotal();
		agentCount = response.getPage();
		maxAgents = response.getCount();
		records = response.getEntries();
		// A null entry list is replaced with an empty one, so records is never null after
		// loadData.
		if (records == null) {
			records = new ArrayList<>(0);
		}

	}

}
