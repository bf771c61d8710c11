/*
 * Leaves typed-entry mode without sending anything: it hides the input field and its two buttons
 * and shows the count button, max label and stepper again (8 is GONE, 0 is VISIBLE). The typed
 * text is kept.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

final class ResetInputClick
    implements android.view.View.OnClickListener
{

    ResetInputClick(TroopCountDialog troopcountdialog)
    {
        super();
        owner = troopcountdialog;
    }

    public final void onClick(View view)
    {
        owner.inputField.setVisibility(8);
        owner.confirmButton.setVisibility(8);
        owner.resetButton.setVisibility(8);
        owner.countButton.setVisibility(0);
        owner.maxText.setVisibility(0);
        owner.decreaseButton.setVisibility(0);
        owner.increaseButton.setVisibility(0);
    }

    final TroopCountDialog owner;
}
