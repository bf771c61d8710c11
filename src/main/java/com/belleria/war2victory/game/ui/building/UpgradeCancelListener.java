/*
 * Click handler for the level-up window's upgrade button. When upgradeState.enabled is set, it
 * shows the loading overlay, starts the upgrade without speed-up and closes the window. Otherwise
 * it shows a freshly cloned template screen through PopupManager, and the window stays open.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.BaseScreen;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.common.TemplateHolder;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class UpgradeCancelListener implements View.OnClickListener {
	final BuildingLevelUpWindow owner;

	UpgradeCancelListener(BuildingLevelUpWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0) {
		if (owner.upgradeState.enabled) {
			GameActivity.instance.showLoadingOverlay();
			owner.applyUpgrade(false);
			owner.onClose();
		} else {
			BaseScreen city = TemplateHolder.getInstance()
					.cloneTemplate();
			int techId = owner.buildingData.techCost;
			int gold = owner.buildingData.goldCost;
			int free = owner.buildingData.researchCost;
			int time = owner.buildingData.timeCost;
			CityBuilding building = owner.panel;
			owner.getContext();
			PopupManager.show(city);
		}
		
	}
}
