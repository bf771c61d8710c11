/*
 * Cancels manual entry by calling showControls, which brings back the stepper controls, hides the
 * input row and clears the editing flag.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.view.View;

final class CancelClickListener
  implements View.OnClickListener
{
  final QuantityDialog dialog;
  
  CancelClickListener(QuantityDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    this.dialog.showControls();
  }
}
