/*
 * On click, builds a HeroPlaceTask for the host panel's current tile coordinates and calls its
 * onFailure method.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.logic.unit.task.HeroPlaceTask;

final class MoveToFieldListener implements View.OnClickListener {
   final TileInfoView host;

   MoveToFieldListener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      int x = this.host.tileInfo.posX;
      int y = this.host.tileInfo.posY;
      (new HeroPlaceTask(x, y)).onFailure();
   }
}
