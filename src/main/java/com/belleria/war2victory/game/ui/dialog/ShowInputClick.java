/*
 * Switches the troop footer into typed-entry mode: the input field, confirm and reset buttons
 * appear, the count button, max label and stepper buttons are hidden, and the field is cleared.
 * InputConfirmClick and ResetInputClick switch back.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

final class ShowInputClick
    implements android.view.View.OnClickListener
{

    ShowInputClick(TroopCountDialog troopcountdialog)
    {
        super();
        owner = troopcountdialog;
    }

    public final void onClick(View view)
    {
        owner.inputField.setVisibility(0);
        owner.confirmButton.setVisibility(0);
        owner.resetButton.setVisibility(0);
        owner.countButton.setVisibility(8);
        owner.maxText.setVisibility(8);
        owner.decreaseButton.setVisibility(8);
        owner.increaseButton.setVisibility(8);
        owner.inputField.setText("");
    }

    final TroopCountDialog owner;
}
