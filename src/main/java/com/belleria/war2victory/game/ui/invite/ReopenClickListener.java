/*
 * Opens a new invite dialog with the same context and login controller when the button on a failed
 * reply's message is clicked.
 */
package com.belleria.war2victory.game.ui.invite;

import android.view.View;

final class ReopenClickListener implements View.OnClickListener {
    ReopenClickListener(InviteDialog dialog) {
        this.outer = dialog;
    }

    final InviteDialog outer;
    @Override
    public final void onClick(View v) {
        InviteDialog.show(outer.context, outer.owner);
    }
}
