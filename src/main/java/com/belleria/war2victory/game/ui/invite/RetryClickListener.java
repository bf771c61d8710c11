/*
 * Opens a new invite dialog when the invalid-code message is clicked, reaching the context and
 * controller through the submit callback's dialog.
 */
package com.belleria.war2victory.game.ui.invite;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    RetryClickListener(SubmitCallback callback) {
        this.outer = callback;
    }

    final SubmitCallback outer;
    @Override
    public final void onClick(View v) {
        InviteDialog.show(outer.outer.context, outer.outer.owner);
    }
}
