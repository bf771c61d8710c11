/*
 * Confirm button of manual page entry. A typed number is accepted only if it differs from the
 * current page and lies in 1..pageSize; then request 24007 is sent with TransferPage as callback.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.util.UiUtils;

/**
 * 确认输入的数值
 */
final class ApplyClickListener implements View.OnClickListener {
	final TransferPage page;
	
	ApplyClickListener(final TransferPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(final View view) {
		int value = UiUtils.parseIntSafe(this.page.amountInput.getText().toString());
		// With flag 3 and pageSize 10, input 7 is sent, while 3, 0 or 11 are ignored.
		if ((value != this.page.state.flag) && (value > 0) && (value <= this.page.state.pageSize)) {
			this.page.state.selected = value;
			(GameActivity.instance).showLoadingOverlay();
			NetworkManager.getInstance().sendByIdsFlagged(false, this.page, new int[]{24007});
		}
		// The field is cleared whether or not a request went out.
		this.page.amountInput.setText("");
	}
	
}
