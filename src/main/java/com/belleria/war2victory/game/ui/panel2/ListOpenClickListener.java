/*
 * On click opens a TargetSelectionView for the dialog's context and its parent field.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

final class ListOpenClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    ListOpenClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view0) {
        // Uses panel.parent, where the other listeners pass getOwner().
        new TargetSelectionView(panel.context, panel.parent).showNow();
    }
}
