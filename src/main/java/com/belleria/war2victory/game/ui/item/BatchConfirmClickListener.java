/*
 * Handles the confirm button of a BatchDialog by choosing a send path from the target's type.
 * Types 9 and 6 each build a request from the target id, show the loading overlay and send it.
 * Their callbacks take the overlay down when the server replies. Every other type wraps the id and
 * the chosen count in a Garrison, stores it as the dialog's pending MoveMessage and passes it to
 * handler 17 through the dialog's runCommand.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.IntValueProtocol;
import com.belleria.war2victory.protocol.info.LongRequestProtocol;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.MoveMessage;
import com.belleria.war2victory.game.state.Garrison;

final class BatchConfirmClickListener
  implements View.OnClickListener
{
  final BatchDialog owner;

  BatchConfirmClickListener(BatchDialog batchDialog)
  {
    this.owner = batchDialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    String key;
    // Types 9 and 6 are sent through their own protocols; the list is refreshed once the server accepts
    if (owner.target.type == 9)
    {
      IntValueProtocol valueProtocol = (IntValueProtocol)NetworkManager.getInstance().createRequest(12006);
      valueProtocol.setValue(owner.target.id);
      GameActivity.instance.showLoadingOverlay();
      // The callback holds this listener so that, on success, it can reach the dialog through
      // owner and close it.
      NetworkManager.getInstance().sendByIdsFlagged(false, new BatchTypeNineCallback(this), new int[] { valueProtocol.protocolId });
    }
    else if (owner.target.type == 6)
    {
      LongRequestProtocol idProtocol = (LongRequestProtocol)NetworkManager.getInstance().createRequest(12045);
      idProtocol.setId(owner.target.id);
      GameActivity.instance.showLoadingOverlay();
      NetworkManager.getInstance().sendByIdsFlagged(false, new BatchTypeSixCallback(this), new int[] { idProtocol.protocolId });
    }
    else
    {
        key = owner.target.type == 6 ? "true" : "false";
      // The chosen count is a long on the dialog and is narrowed to int here; the message also
      // carries the dialog as its view.
      Garrison moveRequest = new Garrison(owner.target.id, (int)owner.count, key);
      owner.pendingCommand = new MoveMessage();
      owner.pendingCommand.garrison = moveRequest;
      owner.pendingCommand.army = owner.target;
      owner.pendingCommand.view = owner;
      owner.runCommand(MessageFactory.getInstance().getHandler(17));
    }
  }
}
