/*
 * Completes the type-9 path of BatchConfirmClickListener in two server steps and acts as the
 * callback for both. A reply to 12006 with state 1 triggers a 12005 request with sequence 1. Any
 * other state hides the loading overlay and shows the server's message. The 12005 reply closes the
 * dialog with backTo(-1), hides the overlay and shows the success dialog.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.util.DialogHelper;

final class BatchTypeNineCallback implements ProtocolCallback {
  final BatchConfirmClickListener owner;

  BatchTypeNineCallback(BatchConfirmClickListener batchConfirmClickListener) {
    this.owner = batchConfirmClickListener;
  }
  
  @Override
  public final void onResult(ProtocolRequest callback) {
    switch (callback.protocolId) {
    case 12006: 
      if (callback.stateCode == 1) {
        ListAckProtocol ackProtocol = (ListAckProtocol)NetworkManager.getInstance().createRequest(12005);
        ackProtocol.setSequence(1);
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 12005 });
      } else {
        GameActivity.instance.hideLoadingOverlay();
        DialogHelper.showMessage(callback.message);
      }
      break;
    case 12005: 
      owner.owner.backTo(-1);
      GameActivity.instance.hideLoadingOverlay();
      DialogHelper.showDialogForResId(StringIds.operationSuccess, null);
    }
  }
}
