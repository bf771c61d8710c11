/*
 * Switches TransferPage from its stepper to manual entry. The input field and its confirm and
 * cancel buttons appear, and the stepper row, current-page button, total and plus/minus buttons
 * are removed from layout, exactly reversing showControls.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;

/**
 * 切换到手动输入
 */
final class ShowInputClickListener implements View.OnClickListener {
	final TransferPage page;
	
	ShowInputClickListener(final TransferPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(final View view) {
		this.page.amountInput.setVisibility(View.VISIBLE);
		this.page.confirmButton.setVisibility(View.VISIBLE);
		this.page.cancelButton.setVisibility(View.VISIBLE);
		this.page.controlLayout.setVisibility(View.GONE);
		this.page.currentButton.setVisibility(View.GONE);
		this.page.totalView.setVisibility(View.GONE);
		this.page.minusButton.setVisibility(View.GONE);
		this.page.plusButton.setVisibility(View.GONE);
		// Each manual entry starts with an empty field.
		this.page.amountInput.setText("");
	}
	
}
