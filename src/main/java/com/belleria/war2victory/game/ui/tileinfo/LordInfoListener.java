/*
 * On click, builds a CityTask from the host's context, the topmost popup and the NPC's name and
 * position, then calls its onFailure method.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.logic.city.CityTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.model.NpcUnit;

final class LordInfoListener implements View.OnClickListener {
   final TileInfoView host;
   final NpcUnit npc;

   LordInfoListener(TileInfoView host, NpcUnit npc) {
      this.host = host;
      this.npc = npc;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.host.getContext();
      // The top popup is looked up at click time, not when the listener is created.
      PopupView top = PopupView.getTopPopup();
      String name = this.npc.name;
      int x = this.npc.posX;
      int y = this.npc.posY;
      (new CityTask(context, top, name, x, y)).onFailure();
   }
}
