/*
 * Key listener for the overlay's touch blocker that returns true for every key, so no key event
 * gets past it while it has focus.
 */
package com.belleria.war2victory.game.newbieguide;

import android.view.KeyEvent;
import android.view.View;

final class GuideKeyListener implements View.OnKeyListener {

	final GuideOverlay outer;

	GuideKeyListener(
			GuideOverlay overlay) {
		outer = overlay;
	}

	@Override
	public final boolean onKey(View v, int keyCode,
			KeyEvent event) {
		return true;
	}

}
