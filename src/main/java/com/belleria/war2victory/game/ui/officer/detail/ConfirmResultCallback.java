/*
 * Receives the 8007 reply started by ConfirmClickListener and always hides the loading overlay. On
 * state code 1 it opens an OfficerQuickDialog for the same ArmyDetailDialog; any other state shows
 * the server's message in a TextPopup.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ConfirmResultCallback implements ProtocolCallback
{
	final ConfirmClickListener listener;

	ConfirmResultCallback(ConfirmClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onResult(ProtocolRequest response)
	{
		GameActivity.instance.hideLoadingOverlay();
		if (response.stateCode == 1)
		{
			new OfficerQuickDialog(GameActivity.instance, listener.dialog).showNow();
		}
		else
		{
			GameActivity activity = GameActivity.instance;
			PopupManager.show(new TextPopup(GameActivity.instance, response.message));
		}
	}
}
