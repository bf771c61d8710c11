/*
 * Runs once the player accepts the confirm dialog opened by PanelClickListener. It packs the
 * transfer panel's chosen amount and army type id into a Point2 and calls onFailure on a new
 * UpgradeRequest built with that point and the army.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;

import com.belleria.war2victory.game.state.Point2;
import com.belleria.war2victory.game.ui.panel.task2.UpgradeRequest;

final class ConfirmClickListener implements View.OnClickListener {

	final PanelClickListener listener;

	@Override
	public final void onClick(View a_v) {
		// selected is a long cut down to int here; it holds the clamped value that SliderListener
		// stored.
		Point2 point = new Point2((int) this.listener.panel.selected,
				this.listener.panel.army.armyTypeId);
		new UpgradeRequest(point, this.listener.panel.army).onFailure();
	}

	ConfirmClickListener(PanelClickListener a_listener) {
		this.listener = a_listener;
	}
}
