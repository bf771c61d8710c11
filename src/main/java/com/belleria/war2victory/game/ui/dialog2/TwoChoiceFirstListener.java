/*
 * Forwards a TwoChoicePopup's first-button action to the popup's onFirstAction hook.
 */
package com.belleria.war2victory.game.ui.dialog2;

import com.belleria.war2victory.game.ui.popup2.OnActionListener;

final class TwoChoiceFirstListener implements OnActionListener {

	final TwoChoicePopup popup;

    TwoChoiceFirstListener(final TwoChoicePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onAction() {
		this.popup.onFirstAction();
	}
}
