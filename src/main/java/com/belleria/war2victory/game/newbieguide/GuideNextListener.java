/*
 * Handles the next button. With no current step it only dismisses the overlay. Otherwise it closes
 * open popups for guides with steps, stores the guide as done under the "5"+id key that isStepDone
 * reads, hides the dialog controls for blocking steps and advances the step.
 */
package com.belleria.war2victory.game.newbieguide;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 下一步按钮的回调
 */
final class GuideNextListener implements View.OnClickListener {
	final GuideOverlay outer;

	GuideNextListener(
			GuideOverlay overlay) {
		this.outer = overlay;
	}

	@Override
	public final void onClick(View v) {
		if (outer.currentStep == null) {
			outer.dismiss();
			return;
		}
		// Steps with maxStep 0, such as the intro guide, leave open popups alone.
		if (outer.currentStep.getMaxStep() > 0) {
			PopupManager.hide();
			PopupView.closeTop();
		}

		int guideId = outer.currentStep.getGuideId();
		SharedPreferences.Editor editor =
				GameActivity.instance.getSharedPreferences(
						"setting",
						Context.MODE_PRIVATE).edit();
		editor.putBoolean("5" + guideId, true);
		editor.commit();

		if (outer.currentStep.blocking) {
			outer.hideControls();
		}

		outer.currentStep.advance();
	}

}
