/*
 * Drives the reply chain started by StateChangeRequest.send. The 2019 reply triggers a follow-up
 * send of 2003 and 2027 through this same handler. The 2003 reply refreshes resources, resumes the
 * top popup, hides the loading overlay and reports the new state.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.DialogHelper;

final class StateChangeResponseHandler
   implements ProtocolCallback
{
   StateChangeResponseHandler(StateChangeRequest parent)
   {
      this.request = parent;
   }

   @Override
   public void onResult(ProtocolRequest req)
   {
      switch (req.protocolId)
      {
         case 2019:
            // Passing this handler again routes the follow-up replies back into this switch.
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 2003, 2027 });
            break;
         // Only the 2003 reply closes the flow; a 2027 reply matches no case and does nothing.
         case 2003:
            ResourceManager.getInstance().refresh();

            PopupView.resumeTop();
            GameActivity.instance.hideLoadingOverlay();

            DialogHelper.showMessage(String.format(GameActivity.instance.getString(StringIds.state_changed_format), new Object[] { Byte.valueOf(this.request.state) }));
            break;
      }
   }

   final StateChangeRequest request;
}
