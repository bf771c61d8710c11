/*
 * Handles confirmation of a typed quantity: it parses the input field, stores a valid value in the
 * 24008 packet's selected field and sends that packet with the dialog as callback.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.util.UiUtils;

final class ConfirmInputClickListener
  implements View.OnClickListener
{
  final QuantityDialog dialog;
  
  ConfirmInputClickListener(QuantityDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    int value = UiUtils.parseIntSafe(this.dialog.inputField.getText().toString());
    // A value is sent only if it differs from pageIndex and lies in 1..pageSize; with pageIndex 3
    // and pageSize 10, typing 3, 0 or 11 sends nothing.
    if ((value != this.dialog.quantity.pageIndex) && (value > 0) && (value <= this.dialog.quantity.pageSize))
    {
      this.dialog.quantity.selected = value;
      GameActivity.instance.showLoadingOverlay();
      NetworkManager.getInstance().sendByIdsFlagged(false, this.dialog, new int[] { 24008 });
    }
    // The field is emptied on every confirm, whether or not a request went out.
    this.dialog.inputField.setText("");
  }
}
