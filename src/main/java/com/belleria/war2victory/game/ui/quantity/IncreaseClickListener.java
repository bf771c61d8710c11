/*
 * Steps the quantity page up by one: it writes pageIndex + 1 into selected, shows the loading
 * overlay and sends the 24008 packet, whose reply reaches QuantityDialog.onResult.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class IncreaseClickListener
  implements View.OnClickListener
{
  final QuantityDialog dialog;
  
  IncreaseClickListener(QuantityDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    // No upper bound is checked here; refreshControls disables this button once pageIndex reaches
    // pageSize.
    this.dialog.quantity.selected = (this.dialog.quantity.pageIndex + 1);
    GameActivity.instance.showLoadingOverlay();
    NetworkManager.getInstance().sendByIdsFlagged(false, this.dialog, new int[] { 24008 });
  }
}
