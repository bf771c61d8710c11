/*
 * Clears the chosen officer, restores the placeholder portrait and name, zeroes troopCount,
 * recomputes cost and power, and hides the reset button again.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;

final class ResetListener implements View.OnClickListener{

	final MarchPanel panel;
	
	
	ResetListener(MarchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		panel.hasOfficer        = false;
		// Stamp is reset to 0 here; fillRequest still sends -1 in modes 1, 4 and 5 because
		// hasOfficer is false.
		panel.request.stamp     = 0L;
		panel.frameView.setBackgroundResource(0);
		panel.portraitView.setImageResource(DrawableIds.ao);
		panel.nameLabel.setText(StringIds.jq);
		panel.levelLabel.setText("");
		panel.troopCount = 0;
		panel.classIcon.setImageResource(0);
		panel.refreshCost();
		panel.refreshPower();
		panel.cancelButton.setVisibility(View.GONE);
	}

}
