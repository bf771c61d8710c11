/*
 * Handles the skip button of the step-by-step guide. When a step is active, it records that guide
 * as done in the "setting" preferences and skips the step. In every case it then asks the overlay
 * to dismiss.
 */
package com.belleria.war2victory.game.newbieguide;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

/**
 * 监听分步新手的跳过按钮的点击事件。
 */
final class GuideConfirmListener implements View.OnClickListener {

	final GuideOverlay outer;

	GuideConfirmListener(
			GuideOverlay overlay) {
		this.outer = overlay;
	}

	@Override
	public final void onClick(View v) {
		if (outer.currentStep != null) {
			// ---------------------
			// 跳过的时候记录。
			// ---------------------
			int guideId =
					outer.currentStep
							.getGuideId();
			SharedPreferences.Editor editor =
					GameActivity.instance.getSharedPreferences(
							"setting",
							Context.MODE_PRIVATE).edit();
			// The key is "5" followed by the id, so id 12 gives "512", which is the same key
			// GuideOverlay.isStepDone reads.
			editor.putBoolean("5" + guideId, true);
			// commit writes synchronously, so the flag is stored before skip() runs.
			editor.commit();

			outer.currentStep.skip();
		}
		outer.dismiss();
	}

}
