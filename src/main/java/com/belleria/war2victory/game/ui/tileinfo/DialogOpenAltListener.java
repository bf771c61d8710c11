/*
 * Click handler that builds a TradeRequest from the field unit's count and the host panel, then
 * calls its onFailure method.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.requests.TradeRequest;
import com.belleria.war2victory.net.model.FieldUnit;

final class DialogOpenAltListener implements View.OnClickListener {
   final TileInfoView host;
   /**
    * Held by reference, so count is read when the click happens.
    */
   final FieldUnit field;

   DialogOpenAltListener(TileInfoView host, FieldUnit field) {
      this.host = host;
      this.field = field;
   }

   @Override
   public final void onClick(View view) {
      (new TradeRequest(this.field.count, this.host)).onFailure();
   }
}
