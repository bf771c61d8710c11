/*
 * Completes the type-6 path of BatchConfirmClickListener in two server steps and acts as the
 * callback for both. A 12045 reply with state 1 sends a 12001 request with sequence 1, while any
 * other state hides the loading overlay and shows the server's message. The 12001 reply closes the
 * dialog, hides the overlay and shows success.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;
import com.belleria.war2victory.util.DialogHelper;

final class BatchTypeSixCallback
  implements ProtocolCallback
{
  final BatchConfirmClickListener owner;

  BatchTypeSixCallback(BatchConfirmClickListener batchConfirmClickListener)
  {
    this.owner = batchConfirmClickListener;
  }
  
  @Override
  public final void onResult(ProtocolRequest protocolRequest)
  {
    switch (protocolRequest.protocolId)
    {
    case 12045: 
      if (protocolRequest.stateCode == 1)
      {
        ListSyncProtocol syncProtocol = (ListSyncProtocol)NetworkManager.getInstance().createRequest(12001);
        syncProtocol.setSequence(1);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 12001 });
      }
      else
      {
        GameActivity.instance.hideLoadingOverlay();
        DialogHelper.showMessage(protocolRequest.message);
      }
      break;
    case 12001: 
      // owner.owner is the BatchDialog, reached through the click listener; backTo(-1) closes it.
      owner.owner.backTo(-1);
      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showDialogForResId(StringIds.operationSuccess, null);
    }
  }
}
