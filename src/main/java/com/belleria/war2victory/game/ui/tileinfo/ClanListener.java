/*
 * Click handler that builds an ItemUseRequest from the nuclear unit's playerId and the host panel,
 * then calls its onFailure method.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.requests.ItemUseRequest;
import com.belleria.war2victory.net.model.NuclearUnit;

final class ClanListener implements View.OnClickListener {
   final TileInfoView host;
   /**
    * Held by reference, so playerId is read when the click happens.
    */
   final NuclearUnit nuclear;

   ClanListener(TileInfoView host, NuclearUnit nuclear) {
      this.host = host;
      this.nuclear = nuclear;
   }

   @Override
   public final void onClick(View view) {
      (new ItemUseRequest(this.nuclear.playerId, this.host)).onFailure();
   }
}
