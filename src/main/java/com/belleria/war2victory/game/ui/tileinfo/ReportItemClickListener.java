/*
 * Requests the detail view for one row of ReportListAdapter. The click copies that row's
 * reportTime into request 19002 as timestamp5 and shows the loading overlay. It then sends ids
 * 19002 and 19008 together, with the FieldCollectPanel passed as handler.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.MemberEntry;
import com.belleria.war2victory.e.a.battle.BattleDetail;

//详细报告
final class ReportItemClickListener implements OnClickListener {
	/**
	 * Row position captured at bind time, used as the index into host.collectInfo.events when
	 * clicked.
	 */
	final int position;
	final ReportListAdapter adapter;

	ReportItemClickListener(ReportListAdapter reportListAdapter, int reportPosition) {
		adapter = reportListAdapter;
		position = reportPosition;
	}

	@Override
	public final void onClick(View view) {
		BattleDetail getReportProtocol = (BattleDetail) NetworkManager.getInstance()
				.createRequest(19002);
		// ReportListAdapter builds a new listener on every bind, so the position here always
		// matches the row the button currently shows, even for recycled views.
		getReportProtocol.timestamp5 = ((MemberEntry) adapter.host.collectInfo.events.get(position)).reportTime;
		GameActivity.instance.showLoadingOverlay();

		NetworkManager.getInstance().sendByIdsFlagged(false, adapter.host,
				new int[] { 19002, 19008 });
	}
}
