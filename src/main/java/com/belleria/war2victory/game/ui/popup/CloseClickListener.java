/*
 * Close button handler: calls onClose unless setCloseEnabled(true) has set closeDisabled on the
 * popup.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    final PopupView popup;

    protected CloseClickListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        if (!((PopupView) popup).closeDisabled) {
            popup.onClose();
        }
    }
}
