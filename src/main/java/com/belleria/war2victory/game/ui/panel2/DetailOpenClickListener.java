/*
 * On click sends a StateChangeRequest carrying the dialog's current taxRate, the value last
 * written by the slider or the number input.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

final class DetailOpenClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    DetailOpenClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view0) {
        new StateChangeRequest(panel.taxRate).send();
    }
}
