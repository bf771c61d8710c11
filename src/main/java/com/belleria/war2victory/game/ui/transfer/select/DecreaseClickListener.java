/*
 * Minus button: it asks for the previous page by setting selected to flag minus 1 and sending
 * request 24007 behind a loading overlay. No bound is checked here; refreshView disables this
 * button when flag is 1 or less.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

/**
 * 减少按钮
 */
final class DecreaseClickListener implements View.OnClickListener {
	final TransferPage page;

	DecreaseClickListener(final TransferPage page) {
		this.page = page;
	}

	@Override
	public void onClick(final View view) {
		this.page.state.selected = this.page.state.flag - 1;
		(GameActivity.instance).showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, this.page,
				new int[]{24007});
	}
}
