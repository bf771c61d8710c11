/*
 * Click handler for the detail window's button. It closes the ItemDetailWindow first, then calls
 * requestTrain on the building panel that opened it.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.View;

import com.belleria.war2victory.game.battle.CityBuilding;

final class DismissClickListener implements View.OnClickListener {
	final ItemDetailWindow owner;

	DismissClickListener(ItemDetailWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0) {
		owner.onClose();
		final CityBuilding buildingPanel = owner.panel;
		buildingPanel.requestTrain();
	}
}
