/*
 * Action listener attached to a ThreeChoicePopup's third button; its onAction reads the popup
 * reference and calls no popup method.
 */
package com.belleria.war2victory.game.ui.dialog2;

import com.belleria.war2victory.game.ui.popup2.OnActionListener;

final class ThirdActionListener implements OnActionListener {
	
	final ThreeChoicePopup popup;

    ThirdActionListener(final ThreeChoicePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onAction() {
		ThreeChoicePopup owner = this.popup;
	}
}
