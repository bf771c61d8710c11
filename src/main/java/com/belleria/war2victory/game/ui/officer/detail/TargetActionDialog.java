/*
 * Confirmation popup whose first button sends one of two requests for the target: 11021 when
 * subjectId is -1, otherwise 11036 with the subject. Either reply makes onResult request 2026,
 * 11020 and 11002 for the target. The 11002 reply then closes the top popup and hides the overlay.
 * A -1 state at any step stops the chain with the server's message.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.content.Context;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.MoveRequest;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.Status;
import com.belleria.war2victory.net.protocol.city.ArmyList;
import com.belleria.war2victory.game.protocol.message.TimedMessage22;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.DialogHelper;

public final class TargetActionDialog extends MessagePopup implements ProtocolCallback
{
	/**
	 * Rebuilt on each first-button press. onResult reads first from it, so it must be set before
	 * any reply arrives.
	 */
	private TimedMessage22 targetSpec;
	private final long targetId;
	private final long subjectId;

	public TargetActionDialog(Context context, long targetId, long subjectId)
	{
		super(context);
		this.targetId = targetId;
		this.subjectId = subjectId;
		setMessageRes(StringIds.confirmMessage);
		setFirstButtonText(StringIds.okButton);
		setSecondButtonText(StringIds.cancelButton);
		setTextColorRes(ColorIds.colorAccent);
	}

	@Override
	public final void onFirstAction()
	{
		GameActivity.instance.showLoadingOverlay();
		targetSpec = new TimedMessage22();
		targetSpec.first = targetId;
		targetSpec.second = subjectId;
		// A subjectId of -1 means there is no subject, so the 11021 path is used.
		if (subjectId == -1L)
		{
			((Status) NetworkManager.getInstance().createRequest(11021)).setRequestId(targetSpec.first);
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11021 });
		}
		else
		{
			((MoveRequest) NetworkManager.getInstance().createRequest(11036)).setTokenMode(targetSpec.first, (int) targetSpec.second);
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11036 });
		}
	}

	@Override
	public final void onResult(ProtocolRequest response)
	{
		if (response.stateCode == -1)
		{
			GameActivity.instance.hideLoadingOverlay();
			DialogHelper.showMessage(response.message);
		}
		else
		{
			switch (response.protocolId)
			{
				case 11021:
				case 11036:
					((OfficerRecord) NetworkManager.getInstance().createRequest(11002)).setGeneralId(targetSpec.first);
					((ArmyList) NetworkManager.getInstance().createRequest(11020)).setGroupId(targetSpec.first);
					// The three ids go out in one batch. Only the 11002 reply has a case below;
					// the others pass through the switch.
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 2026, 11020, 11002 });
					break;
				// Reached after the refresh batch: it steps the top popup back and removes the
				// overlay.
				case 11002:
					PopupView.getTopPopup().goBack();
					GameActivity.instance.hideLoadingOverlay();
					break;
			}
		}
	}
}
