/*
 * Runs when the reset confirmation is accepted. It shows the loading overlay and fills request
 * 3014 with status 0, a cost of 0 and the entries from collectEntries. It then sends the request
 * with a ResponseHandler, which hides the overlay later.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.RecruitRequest;

import java.util.List;

final class ResetClickListener implements View.OnClickListener {
	final ConfirmClickListener parent;
	ResetClickListener(final ConfirmClickListener parent) {
		this.parent = parent;
	}
	@Override
	public final void onClick(View v) {
		final RecruitPanel panel = this.parent.panel;
		final List buildings = this.parent.panel.collectEntries();
		GameActivity.instance.showLoadingOverlay();
		((RecruitRequest) NetworkManager.getInstance().createRequest(3014)).setStatus(
				(byte) 0, 0, buildings);
		NetworkManager.getInstance().sendByIdsFlagged(false,
				new ResponseHandler(panel),
				new int[] {3014});
	}
}
