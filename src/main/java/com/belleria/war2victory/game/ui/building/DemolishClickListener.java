/*
 * Click handler passed to the demolish dialog. It calls requestSpeedUp on the slot window's
 * cityData with the stored building id, then closes the slot window.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.View;

final class DemolishClickListener implements View.OnClickListener {
	final BuildingSlotWindow owner;
	final int buildingId;

	DemolishClickListener(BuildingSlotWindow owner, int buildingId) {
		this.owner = owner;
		this.buildingId = buildingId;
	}

	@Override
	public final void onClick(View arg0) {
		owner.cityData.requestSpeedUp(buildingId);
		owner.onClose();
	}
}
