/*
 * Two-step guide that points at the bottom panel and prepares by running a scan. On reaching step
 * 2, runStep sets no text and instead shows the step GuideManager builds for id 33, closing
 * popups. That step then becomes the overlay's current step. No progress is reported.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

public final class GuideStepStart extends GuideStep {

	public GuideStepStart(int guideId) {
		super(guideId);
		maxStep = 2;
		startTextId =
				StringIds.start_guide_start;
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
	}

	@Override
	protected final void prepareStep() {
		if (stepIndex == 1) {
			GameActivity.instance.scan();
		}
	}

	@Override
	protected final void runStep() {
		if (stepIndex == 1) {
			currentTextId = StringIds.start_guide_step1;
		} else if (stepIndex == 2) {
			// 第二步直接切换到下一个引导
			GuideOverlay.getInstance()
					.show(GuideManager.getInstance()
							.createStep(33), false);
		}
	}

}
