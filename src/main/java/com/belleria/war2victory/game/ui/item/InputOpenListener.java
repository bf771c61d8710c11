/*
 * Opens a new TextInputDialog through PopupManager on every click, built with the list panel's
 * context.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class InputOpenListener implements View.OnClickListener {
    final ItemListPanel panel;

    InputOpenListener(final ItemListPanel itemListPanel) {
        this.panel = itemListPanel;
    }

    @Override
    public final void onClick(final View view) {
        PopupManager.show(new TextInputDialog(this.panel.context));
    }
}
