/*
 * On click, shows a new StateDialog through PopupManager, built with the host panel's context.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class OpenPopupListener implements View.OnClickListener {
   final TileInfoView host;

   OpenPopupListener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      this.host.getContext();
      PopupManager.show(new StateDialog(this.host.getContext()));
   }
}
