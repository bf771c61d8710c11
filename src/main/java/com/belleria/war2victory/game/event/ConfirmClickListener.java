/*
 * Marks every row checked by setting the adapter's select-all flag. It does nothing while the
 * panel has no adapter.
 */
package com.belleria.war2victory.game.event;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final OfficerDialog panel;

    ConfirmClickListener(OfficerDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.adapter != null) {
            panel.adapter.selectAll();
        }
    }
}
