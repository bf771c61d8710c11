/*
 * Drives the claim exchange after the 12009 request. A successful reply asks for 8005 and 12005
 * again through this same listener. The 12005 reply then hides the overlay and shows the name held
 * by the 12009 request.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.protocol.info.NameQueryProtocol;
import com.belleria.war2victory.util.DialogHelper;

final class ClaimResultListener
  implements ProtocolCallback
{
  final ClaimClickListener owner;

  ClaimResultListener(ClaimClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResult(ProtocolRequest request)
  {
    switch (request.protocolId)
    {
    case 12009:
      if (request.stateCode == 1)
      {
        ((ListAckProtocol)NetworkManager.getInstance().createRequest(12005)).setSequence(this.owner.owner.owner.item.rank);
        // This listener is reused for the follow-up, so the 8005 reply falls to the default case
        // and only the 12005 reply finishes the flow.
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8005, 12005 });
        return;
      }
      // Any state code other than 1 ends the flow here with the server message and hides the
      // overlay that ClaimClickListener showed.
      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showMessage(request.message);
      return;
    case 12005:
      // The name is read from the 12009 request object, not from this 12005 reply.
      NameQueryProtocol claim = (NameQueryProtocol)NetworkManager.getInstance().createRequest(12009);
      this.owner.owner.owner.backTo(-1);
      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showMessage(claim.getName());
      return;
    default:
      return;
    }
  }
}
