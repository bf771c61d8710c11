/*
 * On click, fills the protocol 1012 request with the host tile's coordinates, shows the loading
 * overlay and sends 1012, passing the host panel along.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.ReadyProtocol;

final class SelectFieldListener implements View.OnClickListener {
   final TileInfoView host;

   SelectFieldListener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      ReadyProtocol request = (ReadyProtocol)NetworkManager.getInstance().createRequest(1012);
      int x = this.host.tileInfo.posX;
      int y = this.host.tileInfo.posY;
      // x goes into roomId and y into seatIndex. For example, tile (12, 30) sets roomId 12 and
      // seatIndex 30.
      request.roomId = x;
      request.seatIndex = y;
      GameActivity.instance.showLoadingOverlay();
      NetworkManager.getInstance().sendByIdsFlagged(false, this.host, new int[]{1012});
   }
}
