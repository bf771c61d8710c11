/*
 * Opens a MessageDialog for the page's TransferPanel with source type 7 and target type -1. These
 * are the same bytes NumberInputClickListener passes to NumberDialog.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.MessageDialog;

final class MessageClickListener implements View.OnClickListener {
	final TransferPage page;

	MessageClickListener(final TransferPage page) {
		this.page = page;
	}

	@Override
	public void onClick(final View view) {
		PopupManager.show(new MessageDialog(page.context, (byte)7, (byte)-1, 
				this.page.panel));
	}
}
