/*
 * Click handler for the pager's confirm button. It reads the typed text and jumps to that page
 * only when the page is in range, then clears the input box whether or not a jump happened.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.view.View;

import com.belleria.war2victory.util.UiUtils;

final class ConfirmInputListener implements View.OnClickListener {
	
	final InputPager dialog;
    final PageCallback callback;

    ConfirmInputListener(final InputPager dialog, final PageCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public final void onClick(final View view) {
		final String inputText = this.dialog.pageInput.getText().toString();
		final int targetPage = UiUtils.parseIntSafe(inputText);
		// With a page count of 5, an input of "3" jumps to page 3, while 0, 6 or any negative
		// value is ignored.
		if ( targetPage > 0 && targetPage <= callback.getPageCount() ) {
			// Disabling confirm blocks a repeated jump; resetView, which refresh also calls,
			// enables it again.
			this.dialog.confirmButton.setEnabled(false);
			this.callback.setPage(targetPage);
			this.dialog.notifyObserver();
		}
		this.dialog.pageInput.setText("");
	}
}
