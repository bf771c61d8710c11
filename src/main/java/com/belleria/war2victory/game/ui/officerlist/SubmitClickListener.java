/*
 * Sends the officer order when the detail dialog's footer button is clicked, by calling
 * OfficerDetailDialog.sendOrder.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final OfficerDetailDialog dialog;

    SubmitClickListener(OfficerDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.sendOrder();
    }
}
