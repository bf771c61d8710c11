/*
 * Deletes an event from the event list tab. The click shows the loading overlay and fills request
 * 15004 with the row's coordinates. It then removes the entry from the shared
 * ReportPanelView.reports list and sends the request with that view as handler. ReportPanelView
 * answers a 15004 result by starting a fresh 15014 list load.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.EventEntry;
import com.belleria.war2victory.net.model.UnitAttackProtocol;

final class DeleteClickListener implements OnClickListener {
	final ReportPanelAdapter adapter;
	final int targetX;
	final int targetY;
    final EventEntry report;

	DeleteClickListener(ReportPanelAdapter panelAdapter, int x, int y, EventEntry event) {
		adapter = panelAdapter;
		targetX = x;
		targetY = y;
        report = event;
	}

	@Override
	public final void onClick(View v) {
		GameActivity.instance.showLoadingOverlay();
		UnitAttackProtocol deleteReconProtocol = (UnitAttackProtocol) NetworkManager
				.getInstance().createRequest(15004);
		deleteReconProtocol.setTarget(targetX, targetY);
        // With a null report the local list is left untouched and only the request is sent.
        if (report != null) {
            adapter.host.reports.remove(report);
        }
        NetworkManager.getInstance().sendByIdsFlagged(false, adapter.host, new int[] { 15004 });
	}
}
