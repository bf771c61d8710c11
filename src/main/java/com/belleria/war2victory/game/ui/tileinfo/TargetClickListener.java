/*
 * Chooses an action by the host tile's type. FIELD calls onFailure on a GarrisonRequest for the
 * tile, PLAYER either enters the battle transition or switches city, and NUCLEAR calls onFailure
 * on a TroopTransferRequest. Other types do nothing.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.requests.GarrisonRequest;
import com.belleria.war2victory.game.ui.requests.TroopTransferRequest;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.model.PlayerUnit;

final class TargetClickListener implements View.OnClickListener {
   final TileInfoView host;

   TargetClickListener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      switch(this.host.tileInfo.type) {
      case FIELD:
         int fieldX = this.host.tileInfo.posX;
         int fieldY = this.host.tileInfo.posY;
         (new GarrisonRequest(fieldX, fieldY, this.host)).onFailure();
         break;
      case PLAYER:
         // The PLAYER branch casts tileInfo, so it requires a PlayerUnit there.
         PlayerUnit player = (PlayerUnit)this.host.tileInfo;
         // When playerId equals GlobalConfig.lastSyncTime, enters the battle transition and closes
         // the top popup. Otherwise it switches city to that player's id.
         if(player.playerId == GlobalConfig.lastSyncTime) {
            GameActivity.instance.enterBattleTransition();
            PopupView.closeTop();
         } else {
            GameActivity.instance.stateManager.switchCity(player.playerId);
         }
         break;
      case NUCLEAR:
         (new TroopTransferRequest(this.host.tileInfo.posX, this.host.tileInfo.posY, this.host)).onFailure();
      }

   }
}
