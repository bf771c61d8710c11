/*
 * Handles the seek-bar dialog's confirm click: it shows the loading overlay, writes the seek bar's
 * current value as the level of shared request 1007, then sends 1007 with the dialog as callback.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.LevelProtocol;

final class ConfirmClickListener implements View.OnClickListener {
	final SeekBarDialog dialog;

	ConfirmClickListener(final SeekBarDialog seekBarDialog) {
		this.dialog = seekBarDialog;
	}

	@Override
	public final void onClick(final View view) {
		GameActivity.instance.showLoadingOverlay();
		final int value = this.dialog.seekBar.getValue();
		((LevelProtocol) NetworkManager.getInstance().createRequest(1007)).setLevel(value);
		NetworkManager.getInstance().sendByIdsFlagged(false, this.dialog, new int[]{1007});
	}
}
