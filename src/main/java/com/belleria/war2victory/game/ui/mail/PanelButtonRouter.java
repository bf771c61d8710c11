/*
 * One listener serves four page-dialog buttons, matched by identity. Select enters edit mode,
 * remove selects all, add runs the selection action and clear clears the selection. Any other view
 * does nothing.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class PanelButtonRouter implements View.OnClickListener {
    final PageSelectDialog panel;

    PanelButtonRouter(PageSelectDialog panel1) {
        this.panel = panel1;
    }

    public final void onClick(View view) {
        if (view == this.panel.selectButton) {
            this.panel.enterEditMode();
        } else if (view == this.panel.removeButton) {
            this.panel.selectAll();
        } else if (view == this.panel.addButton) {
            this.panel.onSelectionAction();
        } else if (view == this.panel.clearButton) {
            this.panel.clearSelection();
        }
    }
}
