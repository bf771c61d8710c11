/*
 * Sends the report-summary request 20010 with a query type and reports the outcome to a
 * StatusListener. State code 1 calls onUpdate, and any other state calls onMessage with the
 * server's message. A reply with an unexpected protocol id calls onMessage with the generic
 * request-failed text.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.ReportSummaryProtocol;

final public class PageLoader implements ProtocolCallback {

	private StatusListener owner;

	public PageLoader(StatusListener owner) {
		this.owner = owner;
	}

	/**
	 * pageno is written as the query type of the request object that createRequest returns, and
	 * the request is then sent by id alone. RefreshListener passes 1.
	 */
	public final void requestPage(byte pageno) {
		ReportSummaryProtocol request = (ReportSummaryProtocol) NetworkManager
				.getInstance().createRequest(20010);
		request.setQueryType(pageno);
		// Only protocol id 20010 is passed, after setQueryType has been applied to that instance.
		// This loader is the callback, so its onResult receives the reply.
		NetworkManager.getInstance().sendByIdsFlagged(false, this,
				new int[] { request.protocolId });

	}

	@Override
	public final void onResult(ProtocolRequest response) {
		switch (response.protocolId) {
		case 20010:
			// Only state code 1 counts as success. Any other code forwards the server's message
			// text.
			if (response.stateCode == 1) {
				owner.onUpdate();
			} else {
				owner.onMessage(response.message);
			}
			break;
		default:
			// 键值与服务器不对应
			owner.onMessage(GameActivity.instance.getText(StringIds.requestFailed)
					.toString());
			break;
		}
	}

}
