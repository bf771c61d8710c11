/*
 * Opens the power estimate dialog and supplies the selected officer's extra level from the cached
 * battle info.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.battle.BattleInfo;
import com.belleria.war2victory.e.a.battle.Participant;

import java.util.List;

final class OpenEstimateListener implements View.OnClickListener
{
  final MarchPanel panel;

  OpenEstimateListener(MarchPanel panel)
  {
    this.panel = panel;
  }

  public final void onClick(View view)
  {
    BattleInfo packet = (BattleInfo)NetworkManager.getInstance().createRequest(19001);
    List participantsList = packet.entries;
    short level = 0;
    
	// The participant whose value matches request.stamp, the chosen officer id, supplies its slot
	// as the level; the level stays 0 when nothing matches.
	for(int index = 0; index < participantsList.size(); index++){
		Participant participant = (Participant)participantsList.get(index);
		if (participant.value == panel.request.stamp){
			level = participant.slot;
			break;
		}
	}
       
    // Arguments line up with refreshPower's inputs, except that the third percentage is this level
    // instead of the officer's record bonus.
    new ResourceEstimateDialog(panel.getContext(), panel, panel.soldierCount, panel.troopCount, panel.officerLevel, panel.extraTroops, level).showNow();
  }
}
