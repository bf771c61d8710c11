/*
 * Opens a NumberDialog bound to the page's TransferPanel, passing 7 and -1 as its two type bytes.
 * The dialog later sends the entered count through CommandHandler.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.NumberDialog;

final class NumberInputClickListener implements View.OnClickListener {
	final TransferPage page;

	NumberInputClickListener(final TransferPage page) {
		this.page = page;
	}

	@Override
	public void onClick(final View view) {
		NumberDialog popup = new NumberDialog(page.context, (byte)7, (byte)-1, 
				this.page.panel);
		PopupManager.show(popup);
	}
}
