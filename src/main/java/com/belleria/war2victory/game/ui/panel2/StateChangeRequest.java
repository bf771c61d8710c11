/*
 * Sends a mode change to the server. It shows the loading overlay, writes the stored byte into the
 * protocol 2019 request object, and sends 2019 with a StateChangeResponseHandler that finishes the
 * flow.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.ModePacket;

public final class StateChangeRequest
{
   byte state;

   public StateChangeRequest(byte state)
   {
      this.state = state;
   }

   public final void send()
   {
      GameActivity.instance.showLoadingOverlay();
      ((ModePacket)NetworkManager.getInstance().createRequest(2019))
         .setMode(this.state);
      NetworkManager.getInstance().sendByIdsFlagged(false, new StateChangeResponseHandler(this), new int[] { 2019 });
   }
}
