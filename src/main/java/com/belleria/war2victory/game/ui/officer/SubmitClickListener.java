/*
 * Footer button handler that calls AllocationPanel.submit on each click.
 */
package com.belleria.war2victory.game.ui.officer;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final AllocationPanel owner;

	SubmitClickListener(AllocationPanel allocationPanel) {
		owner = allocationPanel;
	}

	@Override
	public void onClick(View v) {
		owner.submit();
	}
}
