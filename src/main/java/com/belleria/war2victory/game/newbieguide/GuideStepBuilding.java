/*
 * Guide that points at the task panel and then at the dispatch dialog's confirm button.
 * checkStepState anchors the arrow on the control for the current step, or returns 0 to wait.
 * prepareStep triggers that control's action, and runStep sets the tip text and reports stepIndex
 * + 1 under code 3.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dispatch.DispatchDialog;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class GuideStepBuilding extends GuideStep {

	public static boolean skipIntro = false;

	public GuideStepBuilding(int guideId) {
		super(guideId);
		// maxStep is 2 when skipIntro is set and 1 otherwise; the step-2 branches handle the
		// dispatch dialog.
		maxStep = skipIntro ? 2 : 1;
		startTextId = StringIds.building_guide_start;
		sendGuideProgress((byte) 3,
				(byte) 1);
	}

	@Override
	public final int checkStepState() {
		if (stepIndex == 1) {
			if (anchorToView(MainUiManager.getInstance()
					.getTaskPanel().getPanel())) {
				placeArrow(3);
				return stepIndex;
			}
		} else if (stepIndex == 2) {
			PopupView dialog = PopupView.getTopPopup();
			if (dialog instanceof DispatchDialog) {
				if (anchorToView(((DispatchDialog) dialog)
						.getConfirmButton())) {
					placeArrow(4);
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
			MainUiManager.getInstance().getTaskPanel()
					.show();
			// The panel is shown before performAction so its action runs on a visible panel.
			MainUiManager.getInstance().getTaskPanel()
					.performAction();
		} else if (stepIndex == 2) {
			PopupView dialog = PopupView.getTopPopup();
			if (dialog instanceof DispatchDialog) {
				((DispatchDialog) dialog).sendDispatch();
			}
		}
	}

	@Override
	protected final void runStep() {
		if (stepIndex == 1) {
			// Step 1 also sets CityBuildingPanel to mode 0 before showing its tip.
			CityBuildingPanel.getInstance().setMode(0);
			currentTextId = StringIds.building_guide_step1;
		} else if (stepIndex == 2) {
			currentTextId = StringIds.building_guide_step2;
		}
		sendGuideProgress((byte) 3,
				(byte) (stepIndex + 1));
	}

}
