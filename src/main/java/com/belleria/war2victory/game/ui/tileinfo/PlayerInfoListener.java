/*
 * On click, builds a CityTask from the host's context, the topmost popup and the player's nick and
 * position, then calls its onFailure method.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.logic.city.CityTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.model.PlayerUnit;

final class PlayerInfoListener implements View.OnClickListener {
   final TileInfoView host;
   final PlayerUnit player;

   PlayerInfoListener(TileInfoView host, PlayerUnit player) {
      this.host = host;
      this.player = player;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.host.getContext();
      // The top popup is looked up at click time, not when the listener is created.
      PopupView top = PopupView.getTopPopup();
      // Uses the PlayerUnit given at construction, not the host's current tileInfo.
      String name = this.player.nick;
      int x = this.player.posX;
      int y = this.player.posY;
      (new CityTask(context, top, name, x, y)).onFailure();
   }
}
