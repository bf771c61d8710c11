/*
 * Cancel button of manual page entry: it puts TransferPage back to its stepper controls by calling
 * showControls.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;

/**
 * 取消手动输入
 */
final class CancelClickListener implements View.OnClickListener {
	final TransferPage page;
	
	CancelClickListener(final TransferPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(final View view) {
		this.page.showControls();
	}
	
}
