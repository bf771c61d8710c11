/*
 * Single-step guide that points at the bottom panel and prepares by entering the battle
 * transition. maxStep 0 means its show() leaves popups open, and it reports no progress. When it
 * ends, onStepEnd shows the step GuideManager builds for id 34, also keeping popups.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

public final class GuideStepIntro extends GuideStep {

	public GuideStepIntro(int guideId) {
		super(guideId);
		maxStep = 0;
		startTextId = StringIds.intro_guide_start;
	}

	@Override
	protected final void runStep() {
		if (stepIndex == 1) {
			currentTextId =
					StringIds.intro_guide_step1;
		}
	}

	@Override
	public final int checkStepState() {
		if (stepIndex == 1) {
			if (anchorToView(MainUiManager
					.getInstance().bottomPanel.getView())) {
				placeArrow(1);
				return stepIndex;
			}
		}
		return 0;
	}

	@Override
	public final void onStepEnd() {
		GuideOverlay.getInstance().show(
				GuideManager.getInstance().createStep(34), true);
	}

	@Override
	protected final void prepareStep() {
		if (stepIndex == 1) {
			GameActivity.instance.enterBattleTransition();
		}
	}

}
