/*
 * Click handler that builds a TradeRequest from the player unit's unionId and the panel, then
 * calls its onFailure method.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.requests.TradeRequest;
import com.belleria.war2victory.net.model.PlayerUnit;

final class DialogOpenListener implements View.OnClickListener {
   final TileInfoView panel;
   /**
    * Held by reference, so unionId is read when the click happens.
    */
   final PlayerUnit player;

   DialogOpenListener(TileInfoView panel, PlayerUnit player) {
      this.panel = panel;
      this.player = player;
   }

   @Override
   public final void onClick(View view) {
      (new TradeRequest(this.player.unionId, this.panel)).onFailure();
   }
}
