/*
 * Finishes the submit flow started by 12011. A success sets up 12010 with the same id and sex and
 * 12005 with the target's rank, then sends 8005, 12005 and 12010 together with this listener. The
 * 12010 reply resumes the DetailPage and shows the name, title and guild read from the 12011
 * request.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.CommanderQueryProtocol;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.protocol.info.ProfileQueryProtocol;
import com.belleria.war2victory.util.DialogHelper;

final class SubmitResultListener
  implements ProtocolCallback
{
  final SubmitRequestClickListener owner;

  SubmitResultListener(SubmitRequestClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResult(ProtocolRequest request)
  {
    switch (request.protocolId)
    {
    case 12011:
      if (request.stateCode == 1)
      {
        ((CommanderQueryProtocol)NetworkManager.getInstance().createRequest(12010)).setIdAndMode(this.owner.owner.owner.target.id, this.owner.owner.owner.info.sex);
        ((ListAckProtocol)NetworkManager.getInstance().createRequest(12005)).setSequence(this.owner.owner.owner.target.rank);
        // The 8005 and 12005 replies reach this listener too but fall to the default case; only
        // the 12010 reply ends the flow.
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8005, 12005, 12010 });
        return;
      }
      // A failure leaves the page as it is and shows the server message.
      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showMessage(request.message);
      return;
    case 12010:
      this.owner.owner.owner.onResume();
      ProfileQueryProtocol profile = (ProfileQueryProtocol)NetworkManager.getInstance().createRequest(12011);
      StringBuilder text = new StringBuilder();
      text.append(this.owner.owner.owner.getContext().getString(StringIds.submitResultTitle) + "\n").append(profile.getName() + "\n").append(profile.getTitle() + "\n").append(profile.getGuild());
      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showMessage(text.toString());
      return;
    default:
      return;
    }
  }
}
