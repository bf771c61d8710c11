/*
 * On click opens a NumberInputDialog whose result goes to an InputResultHandler, which writes the
 * entered rate back into the TaxationDialog.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;

final class InputOpenClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    InputOpenClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view0) {
        // The handler keeps this listener so it can reach panel when the input arrives.
        final NumberInputDialog inputPopup = new NumberInputDialog(new InputResultHandler(this));
        // setDefaultMax is applied before the dialog is shown.
        inputPopup.setDefaultMax();
        final GameActivity activity = GameActivity.instance;
        PopupManager.show(inputPopup);
    }
}
