/*
 * Steps the quantity page down by one: it writes pageIndex - 1 into selected, shows the loading
 * overlay and sends the 24008 packet, whose reply reaches QuantityDialog.onResult.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class DecreaseClickListener
  implements View.OnClickListener
{
  final QuantityDialog dialog;
  
  DecreaseClickListener(QuantityDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    // No lower bound is checked here; refreshControls disables this button when pageIndex is 1 or
    // less.
    this.dialog.quantity.selected = (this.dialog.quantity.pageIndex - 1);
    GameActivity.instance.showLoadingOverlay();
    NetworkManager.getInstance().sendByIdsFlagged(false, this.dialog, new int[] { 24008 });
  }
}
