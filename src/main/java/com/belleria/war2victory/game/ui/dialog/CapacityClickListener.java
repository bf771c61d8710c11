/*
 * Handles the TradePanel button wired to sellButton: it either shows a limit notice or runs a
 * SetValueTask for the panel's cityId through onFailure.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.network.task.SetValueTask;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class CapacityClickListener implements View.OnClickListener {

    final TradePanel panel;

    CapacityClickListener(TradePanel panel) {
        this.panel = panel;
    }

	@Override
	public void onClick(View arg0) {
		// A level equal to type already blocks, so level 5 with type 5 shows the notice.
		if (panel.data.unit.level >= panel.data.unit.type) {
			// Upper bound reached: show a notice instead of sending the request.
			PopupManager.show(new TextPopup(panel.context, StringIds.limit_reached));
		} else {
	        new SetValueTask(panel.cityId).onFailure();
		}
	}

}
