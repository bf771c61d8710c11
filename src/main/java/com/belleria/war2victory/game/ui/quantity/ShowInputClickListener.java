/*
 * Switches the dialog from stepper controls to manual entry: the input field, confirm and cancel
 * are shown, and the step and count controls are hidden.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.view.View;

final class ShowInputClickListener
  implements View.OnClickListener
{
  final QuantityDialog dialog;
  
  ShowInputClickListener(QuantityDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    // Switch from the stepper controls to manual entry
    this.dialog.inputField.setVisibility(0);
    this.dialog.confirmButton.setVisibility(0);
    this.dialog.cancelButton.setVisibility(0);
    
    this.dialog.controlRow.setVisibility(8);
    this.dialog.countButton.setVisibility(8);
    this.dialog.maxLabel.setVisibility(8);
    this.dialog.decreaseButton.setVisibility(8);
    this.dialog.increaseButton.setVisibility(8);
    
    // Cleared so that confirm parses only freshly typed text; editing stays true until
    // showControls resets it.
    this.dialog.inputField.setText("");
    this.dialog.editing = true;
  }
}
