/*
 * Two-step guide that points at the battle menu item and then at tab 1 of a ScrollingPanelDialog.
 * prepareStep selects the item and switches to that tab. runStep sets the tip text and reports
 * stepIndex + 1 under code 21.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelDialog;
import com.belleria.war2victory.game.ui.mainui.menu.MenuPanel;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.MenuItemBase;
import com.belleria.war2victory.game.ui.popup.PopupView;
import android.view.View;

public final class GuideStepPanel extends GuideStep {

	protected GuideStepPanel(int guideId) {
		super(guideId);
		maxStep = 2;
		startTextId = StringIds.panel_guide_start;

		sendGuideProgress((byte) 21,
				(byte) 1);
	}

	@Override
	protected final void runStep() {
		if (stepIndex == 1) {
			currentTextId = StringIds.panel_guide_step1;
		} else if (stepIndex == 2) {
			currentTextId = StringIds.panel_guide_step2;
		}
		sendGuideProgress((byte) 21,
				(byte) (stepIndex + 1));
	}

	@Override
	public final int checkStepState() {
		if (stepIndex == 1) {
			MenuPanel mainMenu = MenuPanel.getInstance();

			// expand runs on every poll; anchoring waits until the menu stops animating so the
			// arrow points at the settled item.
			mainMenu.expand();

			View menuItem =
					mainMenu
							.getItemView(BattleMenuItem.selectedIndex);
			if (!mainMenu.isAnimating()) {
				if (anchorToView(menuItem)) {
					placeArrow(1);
					return stepIndex;
				}
			}
		} else if (stepIndex == 2) {
			PopupView dialog = PopupView.getTopPopup();
			if (dialog instanceof ScrollingPanelDialog) {
				// The root of tab 1 is anchored; prepareStep switches to the same tab, so the
				// highlight and the action match.
				if (anchorToView(((ScrollingPanelDialog) dialog)
						.getTab(1).getRoot())) {
					placeArrow(2);
					return stepIndex;
				}
			}
		}
		return 0;
	}

	@Override
	public final void onStepEnd() {
	}

	@Override
	protected final void prepareStep() {
		if (stepIndex == 1) {
			// 选中菜单项
			MenuPanel mainMenu = MenuPanel.getInstance();
			((MenuItemBase) mainMenu
					.getItemView(BattleMenuItem.selectedIndex))
					.select();
			mainMenu.collapse();
		}
		// stepIndex holds one value, so only one of these two branches runs.
		if (stepIndex == 2) {
			PopupView dialog = PopupView.getTopPopup();
			if (dialog instanceof ScrollingPanelDialog) {
				((ScrollingPanelDialog) dialog).switchTab(1);
			}
		}
	}

}
