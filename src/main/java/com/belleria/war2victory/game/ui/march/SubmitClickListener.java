/*
 * Handles the submit button. It totals the cost of the collected entries, then shows either the
 * limit message or a confirmation that includes the cost, and passes that cost on to
 * SubmitConfirmListener.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class SubmitClickListener implements View.OnClickListener {
	final RecruitPanel panel;

	SubmitClickListener(final RecruitPanel panel) {
		this.panel = panel;
	}
	@Override
	public final void onClick(final View v) {
		final long cost = RecruitPanel.totalCost(this.panel
				.collectEntries());
		final StringBuilder content = new StringBuilder();
		// A cost of at most 2000000000 stays below Integer.MAX_VALUE, so the int cast in
		// SubmitConfirmListener keeps the value.
		if (cost > 2000000000L) {
			DialogHelper.showMessage(String.format(this.panel.context.getString(StringIds.cost_limit_format),
					Long.valueOf(20L)));
		} else {
			content.append(this.panel.context.getString(StringIds.submit_confirm_message))
					.append("\n")
					.append(String.format(this.panel.context.getString(StringIds.cost_format),
							Long.valueOf(cost)));
			DialogHelper.showConfirm(
					content.toString(),
					new SubmitConfirmListener(this, cost));
		}
	}
}
