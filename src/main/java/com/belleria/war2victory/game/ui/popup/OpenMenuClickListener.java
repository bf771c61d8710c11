/*
 * Builds and immediately shows a DetailDialog for the popup's tabIndex, passing this popup; only
 * setTabIndex attaches it.
 */
package com.belleria.war2victory.game.ui.popup;

import android.view.View;

import com.belleria.war2victory.game.ui.help.DetailDialog;

final class OpenMenuClickListener implements View.OnClickListener {
    final PopupView popup;

    OpenMenuClickListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        new DetailDialog(((PopupView) popup).tabIndex, popup.getContext(), popup).showNow();
    }
}
