/*
 * Opens a new TextInputDialog through PopupManager, built on the owning ItemListDialog's context,
 * each time the add button is pressed.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class OpenInputClickListener implements View.OnClickListener {

    private final ItemListDialog dialog;

    OpenInputClickListener(ItemListDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void onClick(View v) {
        PopupManager.show(new TextInputDialog(dialog.context));
    }

}
