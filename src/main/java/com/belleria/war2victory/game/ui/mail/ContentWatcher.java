/*
 * Keeps the compose dialog's submit button enabled only while both the content and the name field
 * hold non-blank text, checking after each content edit. TitleWatcher does the same for name
 * edits, so a change to either field re-checks both.
 */
package com.belleria.war2victory.game.ui.mail;

import android.text.Editable;
import android.text.TextWatcher;

final class ContentWatcher implements TextWatcher {
    final MailComposeDialog dialog;

    ContentWatcher(MailComposeDialog dialog) {
        this.dialog = dialog;
    }

    public final void afterTextChanged(Editable editable) {
        // Both fields are trimmed, so "  " counts as empty: name "Bob" with content "  " leaves
        // submit disabled.
        if ((editable.toString().trim().length() > 0)
                && (this.dialog.nameInput.getText().toString().trim().length() > 0)) {
            this.dialog.submitButton.setEnabled(true);
        } else {
            this.dialog.submitButton.setEnabled(false);
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int start,
                                        int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start,
                                    int before, int count) {
    }
}
