/*
 * Two-step guide that points at the bottom panel both times. Step 1 prepares by running a scan and
 * step 2 by entering the battle transition. runStep sets the tip text and reports stepIndex + 1
 * under code 22.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

public final class GuideStepHud extends GuideStep {

	protected GuideStepHud(int guideId) {
		super(guideId);
		maxStep = 2;
		startTextId =
				StringIds.hud_guide_start;

		sendGuideProgress(
				(byte) 22,
				(byte) 1);
	}

	@Override
	protected final void runStep() {
		if (stepIndex == 1) {
			currentTextId =
					StringIds.hud_guide_step1;
		} else if (stepIndex == 2) {
			currentTextId =
					StringIds.hud_guide_step2;
		}
		sendGuideProgress(
				(byte) 22,
				(byte) (stepIndex + 1));
	}

	@Override
	public final int checkStepState() {
		// Both steps anchor the same view with the same arrow; only the text and the prepared
		// action differ.
		if (stepIndex == 1) {
			if (anchorToView(MainUiManager.getInstance().bottomPanel
					.getView())) {
				placeArrow(4);
				return stepIndex;
			}
		} else if (stepIndex == 2) {
			if (anchorToView(MainUiManager.getInstance().bottomPanel
					.getView())) {
				placeArrow(4);
				return stepIndex;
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
			GameActivity.instance.scan();
		} else if (stepIndex == 2) {
			GameActivity.instance.enterBattleTransition();
		}
	}

}
