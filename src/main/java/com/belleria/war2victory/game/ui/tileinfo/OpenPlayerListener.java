/*
 * On click, opens the mail window for the region of the tile shown in the host panel.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.model.PlayerUnit;

final class OpenPlayerListener implements View.OnClickListener {
   final TileInfoView host;

   OpenPlayerListener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      // The cast requires tileInfo to be a PlayerUnit, or it throws ClassCastException.
      GameActivity.instance.showMailWindow(((PlayerUnit)this.host.tileInfo).region);
   }
}
