/*
 * Runs when the submit confirmation is accepted. It shows the loading overlay and fills request
 * 3014 with status 1, the confirmed cost and freshly collected entries. It then sends the request
 * with a ResponseHandler for the panel.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.RecruitRequest;

import java.util.List;

final class SubmitConfirmListener implements View.OnClickListener {
	final SubmitClickListener parent;
	final long amount;
	SubmitConfirmListener(final SubmitClickListener parent, final long amount) {
		this.parent = parent;
		this.amount = amount;
	}
	@Override
	public final void onClick(final View v) {
		// SubmitClickListener creates this listener only for costs up to 2000000000, and those fit
		// in an int.
		final int cost = (int) this.amount;
		final RecruitPanel panel = this.parent.panel;
		final List entries = this.parent.panel
				.collectEntries();
		GameActivity.instance.showLoadingOverlay();
		((RecruitRequest) NetworkManager.getInstance().createRequest(3014)).setStatus(
				(byte) 1, cost, entries);
		NetworkManager.getInstance().sendByIdsFlagged(
						false,
						new ResponseHandler(panel),
						new int[] {3014});
	}
}
