/*
 * Click handler for action button 0 that opens a SeekBarDialog built from the owning
 * ActionButtons' context and the popup it was created for.
 */
package com.belleria.war2victory.game.button;

import android.view.View;

import com.belleria.war2victory.game.ui.dialog3.SeekBarDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class ActionClickListener implements View.OnClickListener {

    final ActionButtons owner;
    final PopupView menu;

    ActionClickListener(ActionButtons buttons, PopupView popupMenu) {
        owner = buttons;
        menu = popupMenu;
    }

    @Override
    public final void onClick(View view) {
        new SeekBarDialog(owner.context, menu).showNow();
    }
}
