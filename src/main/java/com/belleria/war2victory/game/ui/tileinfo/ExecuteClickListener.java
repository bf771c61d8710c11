/*
 * Execute handler for a FieldCollectPanel. It fills request 14007 through setFlags with the
 * panel's field id and shows the loading overlay. It then sends that id with the panel passed to
 * the send call.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.NamedLevelPacket;

final class ExecuteClickListener implements OnClickListener {
	final FieldCollectPanel host;

	ExecuteClickListener(FieldCollectPanel panel) {
		host = panel;
	}

	@Override
	public final void onClick(View view) {
		NamedLevelPacket unit = (NamedLevelPacket) NetworkManager.getInstance().createRequest(14007);
		unit.setFlags(host.collectInfo.fieldId);
		GameActivity.instance.showLoadingOverlay();

		NetworkManager.getInstance().sendByIdsFlagged(false, host, new int[] { 14007 });
	}
}
