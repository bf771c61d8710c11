/*
 * Click handler for the level-up window's cancel button. When upgradeState.enabled is set, it
 * shows the loading overlay and starts the upgrade with speed-up, leaving the window open.
 * Otherwise it shows the window's own cityData through PopupManager.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.BaseScreen;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class UpgradeConfirmListener implements View.OnClickListener {
	final BuildingLevelUpWindow owner;

	UpgradeConfirmListener(BuildingLevelUpWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0) {
		if (owner.upgradeState.enabled) {
			GameActivity.instance.showLoadingOverlay();
			owner.applyUpgrade(true);
		} else {
			BaseScreen city = owner.cityData;
			int techId = owner.buildingData.techCost;
			int gold = owner.buildingData.goldCost;
			int free = owner.buildingData.researchCost;
			int time = owner.buildingData.timeCost;
			CityBuilding building = owner.panel;
			owner.getContext();
			PopupManager.show(owner.cityData);
		}
	}
}
