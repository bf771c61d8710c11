/*
 * Click handler that calls DispatchHandler.open with action type 1 and the host panel's current
 * tile coordinates, passing the host panel along.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.march.DispatchHandler;

final class ActionType1Listener implements View.OnClickListener {
   final TileInfoView host;

   ActionType1Listener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      DispatchHandler.open(this.host, (byte)1, this.host.tileInfo.posX, this.host.tileInfo.posY);
   }
}
