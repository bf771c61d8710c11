/*
 * Forwards a ThreeChoicePopup's second-button action to the popup's onSecondConfirm hook.
 */
package com.belleria.war2victory.game.ui.dialog2;

import com.belleria.war2victory.game.ui.popup2.OnActionListener;

final class SecondActionListener implements OnActionListener {
	
	final ThreeChoicePopup popup;

    SecondActionListener(final ThreeChoicePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onAction() {
		this.popup.onSecondConfirm();
	}
}
