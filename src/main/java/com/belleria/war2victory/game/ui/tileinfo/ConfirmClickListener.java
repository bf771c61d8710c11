/*
 * Confirm handler for a FieldCollectPanel. It fills request 2023 with the panel's field id and
 * shows the loading overlay. It then sends that id, passing the panel to the send call.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.ServerNoticeResponse;

final class ConfirmClickListener implements OnClickListener {
	final FieldCollectPanel host;

	ConfirmClickListener(FieldCollectPanel panel) {
		host = panel;
	}

	@Override
	public final void onClick(View view) {
		// The object returned for id 2023 is filled in place before the send. Its noticeType
		// carries collectInfo.fieldId.
		ServerNoticeResponse notice = (ServerNoticeResponse) NetworkManager.getInstance().createRequest(2023);
		notice.noticeType = host.collectInfo.fieldId;
		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, host, new int[] { 2023 });
	}
}
