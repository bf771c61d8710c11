/*
 * Click handler that calls DispatchHandler.open with action type 4 and the host panel's current
 * tile coordinates, passing the host panel along.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.march.DispatchHandler;

final class ActionType4Listener implements View.OnClickListener {
   final TileInfoView host;

   ActionType4Listener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      DispatchHandler.open(this.host, (byte)4, this.host.tileInfo.posX, this.host.tileInfo.posY);
   }
}
