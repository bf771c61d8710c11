/*
 * Watches the rename input and enables the dialog's submit button only while the trimmed text is
 * non-empty.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {
	final IdInputDialog dialog;

	InputTextWatcher(final IdInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(final Editable editable) {
		if (this.dialog.confirmButton != null) {
			// Trimming means spaces alone leave the button disabled: "  " trims to length 0, while
			// " a " trims to "a" and enables it.
			this.dialog.confirmButton.setEnabled(editable.toString().trim().length() > 0);
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
	}

	@Override
	public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
	}
}
