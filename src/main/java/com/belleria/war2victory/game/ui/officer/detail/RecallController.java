/*
 * Drives the recall of an officer by id through one ProtocolCallback: startRecall sends 8005, and
 * onResult routes each reply by protocolId. If the 8005 list has no entry for 104, it sends 11018
 * at once; otherwise it asks for confirmation first. An 11018 state of 1 sends 11027 and 11002
 * together, and the 11002 reply ends the flow with a popup.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.Challenge;
import com.belleria.war2victory.protocol.login.UserProfile;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;

public final class RecallController implements ProtocolCallback
{
	/**
	 * Officer id stored by startRecall and reused by the later 11018 and 11002 requests, including
	 * the one RecallRetryClickListener sends.
	 */
	long targetId;
	UserProfile playerInfo;

	public RecallController()
	{
		playerInfo = (UserProfile) NetworkManager.getInstance().createRequest(6);
	}

	public final void startRecall(long targetId)
	{
		this.targetId = targetId;
		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8005 });
	}

	@Override
	public final void onResult(ProtocolRequest response)
	{
		// A state code of -1 from any step closes the overlay and ends the flow with the server's
		// message.
		if (response.stateCode == -1)
		{
			GameActivity.instance.hideLoadingOverlay();
			DialogHelper.showMessage(response.message);
		}
		else
		{
			switch (response.protocolId)
			{
				case 8005:
					CityListPacket list = (CityListPacket) response;
					// A match for 104 leads to a confirmation prompt built from its name and
					// level. No match skips straight to 11018.
					ArmyInfo army = list.findCity(104L);
					if (army == null)
					{
						((Challenge) NetworkManager.getInstance().createRequest(11018)).setSession(targetId, (byte) 0);
						NetworkManager.getInstance().sendByIds(this, new int[] { 11018 });
					}
					else
					{
						GameActivity.instance.hideLoadingOverlay();
						String prompt = GameActivity.instance.getString(StringIds.recallPromptFormat);
						StringBuilder buffer = new StringBuilder();
						String typeLabel = GameActivity.instance.getString(StringIds.armyTypeLabel);
						String name = army.name;
						int level = army.level;
						DialogHelper.showConfirm(buffer.append(String.format(prompt, typeLabel, name, level)).append("\n").append(GameActivity.instance.getString(StringIds.recallHint)).toString(),
								new RecallRetryClickListener(this));
					}
					break;
				case 11018:
					// State 2 shows the reply's title for a further confirmation handled by
					// ConfirmClickListener2.
					if (response.stateCode == 2)
					{
						GameActivity.instance.hideLoadingOverlay();
						DialogHelper.showConfirm(((Challenge) response).title, new ConfirmClickListener2(this));
					}
					else if (response.stateCode == 1)
					{
						((OfficerRecord) NetworkManager.getInstance().createRequest(11002)).setGeneralId(targetId);
						NetworkManager.getInstance().sendByIds(this, new int[] { 11027, 11002 });
					}
					break;
				case 11002:
					// This is the last step: it closes the overlay, resumes the top popup and
					// reports that the recall finished.
					GameActivity.instance.hideLoadingOverlay();
					PopupView.resumeTop();
					GameActivity activity = GameActivity.instance;
					PopupManager.show(new TextPopup(GameActivity.instance, StringIds.recallFinished));
					break;
			}
		}
	}
}
