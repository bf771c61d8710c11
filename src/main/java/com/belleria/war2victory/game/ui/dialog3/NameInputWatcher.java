/*
 * Text watcher that keeps RenameDialog's confirm button enabled only while the input holds
 * non-blank text. The other two watcher methods do nothing.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.text.Editable;
import android.text.TextWatcher;

final class NameInputWatcher implements TextWatcher {

	NameInputWatcher(RenameDialog owner) {
		this.owner = owner;
	}
	
	final RenameDialog owner;
	
	@Override
	public final void afterTextChanged(final Editable s) {
		// Trimming makes whitespace-only text count as empty: "  " disables the button, " a "
		// enables it.
		owner.confirmButton.setEnabled(s.toString().trim().length() > 0);
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
	}
}
