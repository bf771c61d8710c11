/*
 * Handles the recruit panel's reset button by asking for confirmation first. Only the dialog's
 * ResetClickListener goes on to send the reset request.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class ConfirmClickListener implements View.OnClickListener {
	final RecruitPanel panel;
	ConfirmClickListener(final RecruitPanel panel) {
		this.panel = panel;
	}
	@Override
	public final void onClick(final View v) {
		DialogHelper.showConfirmForResId(StringIds.reset_confirm_message, new ResetClickListener(this));
	}
}
