/*
 * Handles the detail button: it shows the loading overlay and sends one 8007 request. The reply
 * goes to ConfirmResultCallback, which carries this listener's dialog onward.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.TargetRequest;

final class ConfirmClickListener implements View.OnClickListener
{
	final ArmyDetailDialog dialog;

	ConfirmClickListener(ArmyDetailDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		// The overlay is raised before the send because the callback hides it on every reply,
		// whatever the outcome.
		GameActivity.instance.showLoadingOverlay();
		// The shared 8007 request is set to size 1 and sent. ConfirmResultCallback hides the
		// overlay shown here.
		TargetRequest request = (TargetRequest) NetworkManager.getInstance().createRequest(8007);
		request.setSize(1);
		NetworkManager.getInstance().sendRequests(new ConfirmResultCallback(this), new ProtocolRequest[] { request });
	}
}
