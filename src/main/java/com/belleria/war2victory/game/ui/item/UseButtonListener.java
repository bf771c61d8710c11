/*
 * Forwards a use-button click to ItemDetailDialog.onUseClick, which opens a batch dialog or
 * requests a refresh depending on the item's count.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

final class UseButtonListener implements View.OnClickListener {

    final ItemDetailDialog dialog;

    UseButtonListener(final ItemDetailDialog itemDetailDialog) {
        this.dialog = itemDetailDialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.onUseClick();
    }
}
