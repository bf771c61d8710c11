/*
 * On click, shows the loading overlay and fills the protocol 18001 request with the host tile's
 * coordinates. It then sends that request by its id, passing the host panel along.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.PositionRequest;

final class ExecuteFieldListener implements View.OnClickListener {
   final TileInfoView host;

   ExecuteFieldListener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      GameActivity.instance.showLoadingOverlay();
      // The object returned for id 18001 is filled here before it is sent.
      PositionRequest request = (PositionRequest)NetworkManager.getInstance().createRequest(18001);
      request.setPosition(this.host.tileInfo.posX, this.host.tileInfo.posY);
      // Sends by protocolId, so the position set just above must already be on the request object.
      NetworkManager.getInstance().sendByIdsFlagged(false, this.host, new int[]{request.protocolId});
   }
}
