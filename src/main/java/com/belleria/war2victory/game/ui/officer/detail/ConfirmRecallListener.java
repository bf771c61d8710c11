/*
 * Opens a confirmation dialog with the confirmRecall text and hands it a RecallListener, which
 * sends the recall order only when the player confirms.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class ConfirmRecallListener implements View.OnClickListener {
	final OfficerActionPanel owner;
	
	ConfirmRecallListener(OfficerActionPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
			DialogHelper.showConfirmForResId(StringIds.confirmRecall, new RecallListener(this));
		}
}
