/*
 * Forwards a MessagePopup's second-button action to the popup's onSecondAction hook.
 */
package com.belleria.war2victory.game.ui.dialog2;

import com.belleria.war2victory.game.ui.popup2.OnActionListener;

final class SecondButtonListener implements OnActionListener {
	
	final MessagePopup popup;

    SecondButtonListener(final MessagePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onAction() {
		this.popup.onSecondAction();
	}
}
