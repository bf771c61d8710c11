/*
 * Touch listener on the overlay's touch blocker that consumes every touch while the game is not
 * loading. A press inside the current step's bounds while the pointer is shown clears the pointer
 * and advances the step.
 */
package com.belleria.war2victory.game.newbieguide;

import android.view.MotionEvent;
import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class GuideTouchListener implements View.OnTouchListener {

	final GuideOverlay outer;

	GuideTouchListener(
			GuideOverlay overlay) {
		outer = overlay;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (GameActivity.instance.isLoading()) {
			// Returning false while loading leaves the touch unconsumed here.
			return false;
		}
		final int x = (int) event.getX();
		final int y = (int) event.getY();

		if (outer.tipShown && outer.currentStep != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// With bounds (100,200,300,260), a press at (150,230) advances the step, while
				// (150,270) does not because it lies below the bottom edge.
				if (outer.currentStep.bounds.contains(x, y)) {
					outer.resetPointer();
					outer.currentStep.advance();
				}
			}
		}
		return true;
	}
}
