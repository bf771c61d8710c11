/*
 * On click opens a SummaryPanel for the dialog's context and owner id, shown at once through
 * showNow.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

final class PanelOpenClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    PanelOpenClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view) {
        new SummaryPanel(panel.context, panel.getOwner()).showNow();
    }
}
