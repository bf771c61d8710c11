/*
 * Two-step guide through the menu. Step 1 points at the menu toggle, and its prepareStep expands
 * the menu. Step 2 waits for the expand animation, points at the notice item, then selects it and
 * collapses the menu. Progress goes out as stepIndex + 1 under code 19. When it ends, the overlay
 * is destroyed rather than chaining another guide.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.mainui.menu.MenuPanel;
import com.belleria.war2victory.game.ui.mainui.menu.MenuItemBase;
import com.belleria.war2victory.game.ui.mainui.menu.NoticeMenuItem;
import android.view.View;

public final class GuideStepTaskPanel extends GuideStep {

	protected GuideStepTaskPanel(int guideId) {
		super(guideId);
		maxStep = 2;
		startTextId = StringIds.task_guide_start;

		sendGuideProgress((byte) 19,
				(byte) 1);
	}

	@Override
	public final int checkStepState() {
		if (stepIndex == 1) {
			if (anchorToView(MenuPanel.getInstance()
					.getToggleButton())) {
				placeArrow(4);
				return stepIndex;
			}
		} else if (stepIndex == 2) {
			MenuPanel mainMenu = MenuPanel.getInstance();
			View menuItem =
					mainMenu
							.getItemView(NoticeMenuItem.selectedIndex);
			// Anchoring waits for the expand animation so the arrow points at the settled item.
			if (!mainMenu.isAnimating()) {
				if (anchorToView(menuItem)) {
					placeArrow(4);
					return stepIndex;
				}
			}
		}
		return 0;
	}

	@Override
	public final void onStepEnd() {
		// destroy clears the singleton, and the dismiss that update calls next returns early
		// because closed is set.
		GuideOverlay.getInstance().destroy();
	}

	@Override
	protected final void prepareStep() {
		if (stepIndex == 1) {
			MenuPanel.getInstance().expand();
		} else if (stepIndex == 2) {
			MenuPanel mainMenu = MenuPanel.getInstance();
			((MenuItemBase) mainMenu
					.getItemView(NoticeMenuItem.selectedIndex))
					.select();
			mainMenu.collapse();
		}
	}

	@Override
	protected final void runStep() {
		if (stepIndex == 1) {
			currentTextId = StringIds.task_guide_step1;
		} else if (stepIndex == 2) {
			currentTextId = StringIds.task_guide_step2;
		}
		sendGuideProgress((byte) 19,
				(byte) (stepIndex + 1));
	}

}
