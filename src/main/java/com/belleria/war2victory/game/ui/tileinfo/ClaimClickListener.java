/*
 * Click handler for an event row's goto button: it focuses the game map panel on the x and y
 * captured at bind time, then closes the topmost popup so the map is visible.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class ClaimClickListener implements OnClickListener {
	final ReportPanelAdapter adapter;
	final int x;
	final int y;

	ClaimClickListener(ReportPanelAdapter panelAdapter, int targetX, int targetY) {
		adapter = panelAdapter;
		x = targetX;
		y = targetY;
	}

	@Override
	public final void onClick(View v) {
        GameActivity.instance.getGameState().getPanel().focusTile(x, y);
        PopupView.closeTop();
	}
}
