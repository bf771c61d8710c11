/*
 * Four-step guide through the army menu item, a reward dialog's item, the item detail action
 * button and the first button of the use-item dialog. For the current stepIndex, checkStepState
 * looks for that control; once it is anchored it places the arrow and returns stepIndex, and
 * otherwise it returns 0 so the overlay polls again on the next tick. prepareStep performs the
 * action that control would trigger. runStep sets the tip text and reports progress as stepIndex +
 * 1 under code 16; the constructor reports 1.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.item.ItemDetailDialog;
import com.belleria.war2victory.game.ui.item.RewardDialog;
import com.belleria.war2victory.game.ui.item.UseItemDialog;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.MenuPanel;
import com.belleria.war2victory.game.ui.mainui.menu.MenuItemBase;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import android.view.View;

public final class GuideStepBattleList extends GuideStep {

	protected GuideStepBattleList(int guideId) {
		super(guideId);
		// A nonzero maxStep makes show() and the next button close open popups.
		maxStep = 4;
		startTextId = StringIds.battle_guide_start;
		sendGuideProgress(
				(byte) 16,
				(byte) 1);
	}

	@Override
	public final int checkStepState() {
		if (stepIndex == 1) {
			MenuPanel mainMenu = MenuPanel.getInstance();
			// expand is called on every poll, and the item is anchored only after the animation
			// ends so the arrow lands on its final position.
			mainMenu.expand();
			View menuItem =
					mainMenu
							.getItemView(ArmyMenuItem.selectedIndex);
			if (!mainMenu.isAnimating()) {
				if (anchorToView(menuItem)) {
					placeArrow(1);
					return stepIndex;
				}
			}
		} else if (stepIndex == 2) {
			PopupView dialog = PopupView.getTopPopup();
			// Steps 2 and 3 wait until the expected dialog type is the top PopupView.
			if (dialog instanceof RewardDialog) {
				if (anchorToView(((RewardDialog) dialog)
						.onStart().getCachedView())) {
					placeArrow(2);
					return stepIndex;
				}
			}
		} else if (stepIndex == 3) {
			PopupView dialog = PopupView.getTopPopup();
			if (dialog instanceof ItemDetailDialog) {
				if (anchorToView(((ItemDetailDialog) dialog)
						.getActionButton())) {
					placeArrow(4);
					return stepIndex;
				}
			}
		} else if (stepIndex == 4) {
			// 只在有弹出框时查找确认框
			if (PopupManager.isShown()) {
				PopupContent dialog =
						PopupManager.getCurrent();
				if (dialog instanceof UseItemDialog) {
					if (anchorToView(((UseItemDialog) dialog)
							.getFirstButton())) {
						placeArrow(2);
						return stepIndex;
					}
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
					.getItemView(ArmyMenuItem.selectedIndex))
					.select();
			mainMenu.collapse();
		} else if (stepIndex == 2) {
			PopupView dialog = PopupView.getTopPopup();
			if (dialog instanceof RewardDialog) {
				((RewardDialog) dialog).onStart().showItemDetail();
			}
		} else if (stepIndex == 3) {
			PopupView dialog = PopupView.getTopPopup();
			if (dialog instanceof ItemDetailDialog) {
				((ItemDetailDialog) dialog).openSellDialog();
			}
		} else if (stepIndex == 4) {
			// The top PopupView is closed and PopupManager hidden before onFirstAction() runs on
			// the saved dialog reference.
			PopupContent popup =
					PopupManager.getCurrent();
			// If the current popup is not a UseItemDialog, nothing happens and the step is not
			// acted on.
			if (popup instanceof UseItemDialog) {
				PopupView.getTopPopup().onClose();
				UseItemDialog itemDialog =
						(UseItemDialog) popup;
				PopupManager.hide();
				itemDialog.onFirstAction();
			}
		}
	}

	@Override
	protected final void runStep() {
		if (stepIndex == 1) {
			currentTextId = StringIds.battle_guide_step1;
		} else if (stepIndex == 2) {
			currentTextId = StringIds.battle_guide_step2;
		} else if (stepIndex == 3) {
			currentTextId = StringIds.battle_guide_step3;
		} else if (stepIndex == 4) {
			currentTextId = StringIds.battle_guide_step4;
		}
		// For example, stepIndex 3 sends (16, 4).
		sendGuideProgress(
				(byte) 16,
				(byte) (stepIndex + 1));
	}

}
