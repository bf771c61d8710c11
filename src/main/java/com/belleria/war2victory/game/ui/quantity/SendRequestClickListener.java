/*
 * Starts a troop dispatch: it builds a SlotInfo with the host panel as hero and state 1, then runs
 * TroopDispatchHandler on it by calling onFailure directly.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.view.View;

import com.belleria.war2victory.game.logic.slot.model.SlotInfo;
import com.belleria.war2victory.game.order.handler.TroopDispatchHandler;

final class SendRequestClickListener
  implements View.OnClickListener
{
  final QuantityDialog dialog;
  
  SendRequestClickListener(QuantityDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    SlotInfo slot = new SlotInfo();
    slot.hero = this.dialog.host;
    slot.state = 1;
    new TroopDispatchHandler(slot).onFailure();
  }
}
