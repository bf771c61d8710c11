/*
 * Confirmation popup for submitting the checked rows. It reaches the panel through the click
 * listener that opened it.
 */
package com.belleria.war2victory.game.event;

import android.content.Context;

import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class ConfirmDialog extends MessagePopup {
    final ConfirmDialogClickListener listener;

    ConfirmDialog(ConfirmDialogClickListener listener, Context context, int textResId) {
        super(context, textResId);
        this.listener = listener;
    }

    @Override
    public final void onFirstAction() {
        // The selected rows are submitted before the popup's own first-action handling runs.
        OfficerDialog.submitSelected(this.listener.panel);
        super.onFirstAction();
    }
}
