/*
 * Finishes the exchange started by 12008. A successful reply refreshes 8005 and 12005 through this
 * listener, and the 12005 reply resumes the dialog and shows the success text. A failed reply
 * shows the server message in the error colour.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;

final class ExchangeResultListener
  implements ProtocolCallback
{
  final ExchangeClickListener owner;

  ExchangeResultListener(ExchangeClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResult(ProtocolRequest request)
  {
    switch (request.protocolId)
    {
    // This listener is given 12005 only by the follow-up send below, so this case is reached only
    // after a successful 12008.
    case 12005:
      this.owner.owner.owner.dialog.onResume();
      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showDialogForResId(StringIds.exchangeSuccess, null);
      return;
    case 12008:
      // Any state code but 1 skips the refresh; the item's rank is set as the 12005 sequence
      // before 8005 and 12005 are sent by id.
      if (request.stateCode == 1)
      {
        ((ListAckProtocol)NetworkManager.getInstance().createRequest(12005)).setSequence(this.owner.owner.owner.dialog.item.rank);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8005, 12005 });
        return;
      }
      GameActivity.instance.hideLoadingOverlay();
      // Failures use a TextPopup recoloured with the error text colour, unlike the plain message
      // box in the claim flow.
      TextPopup errorPopup = DialogHelper.createDialog(request.message);
      errorPopup.setTextColorRes(ColorIds.errorText);
      this.owner.owner.owner.dialog.getContext();
      PopupManager.show(errorPopup);
      return;
    default:
      return;
    }
  }
}
