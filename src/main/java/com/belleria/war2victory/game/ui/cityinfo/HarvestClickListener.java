/*
 * On click builds a StatusMessage with status 2 and the panel's current amount, stores it as the
 * panel's order and passes it to message handler 38.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.StatusMessage;

final class HarvestClickListener implements View.OnClickListener {

  final HarvestPanel owner;

  HarvestClickListener(HarvestPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.order = new StatusMessage();
    this.owner.order.status = 2;
    this.owner.order.value = this.owner.amount;
    this.owner.applyTo(MessageFactory.getInstance()
        .getHandler(38));
  }
}
