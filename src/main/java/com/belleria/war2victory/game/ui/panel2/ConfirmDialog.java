/*
 * Asks the player to confirm. On the first button it sends request 2025 carrying the target and
 * hands the reply to ResponseHandler, which continues the exchange.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.SetCountRequest;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class ConfirmDialog extends MessagePopup {
	/**
	 * Comes from CityInfoPage.selectedIndex when the dialog opens, so it is -1 when no rank row or
	 * the default row is chosen.
	 */
	private final int targetId;
	
	public ConfirmDialog(Context context, int targetId) {
		super(context);
		
		this.targetId = targetId;
		String msg = context.getString(StringIds.confirm_message);
		msg += "\n" + context.getString(StringIds.confirm_message_detail);
		setMessageText(msg);
		setFirstButtonText(StringIds.confirm_button);
		setSecondButtonText(StringIds.cancel_button);
	}

	@Override
	public void onFirstAction() {
		// The overlay stays up until ResponseHandler hides it after the follow-up reply for 2001
		// arrives.
		GameActivity.instance.showLoadingOverlay();
		SetCountRequest request = (SetCountRequest) NetworkManager.getInstance().createRequest(2025);
		request.setCount(targetId);
		NetworkManager.getInstance().sendByIdsFlagged(false, new ResponseHandler(this), new int[] { 2025 });
	}
}
