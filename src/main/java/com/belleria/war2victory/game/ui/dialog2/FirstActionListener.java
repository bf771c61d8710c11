/*
 * Forwards a ThreeChoicePopup's first-button action to the popup's onFirstConfirm hook.
 */
package com.belleria.war2victory.game.ui.dialog2;

import com.belleria.war2victory.game.ui.popup2.OnActionListener;

final class FirstActionListener implements OnActionListener {
	
	final ThreeChoicePopup popup;

    FirstActionListener(final ThreeChoicePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onAction() {
		this.popup.onFirstConfirm();
	}
	
}
