/*
 * Back button handler: calls onBack unless setBackEnabled(true) has set backDisabled on the popup.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    final PopupView popup;

    protected BackClickListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        if (!((PopupView) popup).backDisabled) {
            popup.onBack();
        }
    }
}
