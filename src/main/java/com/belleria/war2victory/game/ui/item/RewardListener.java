/*
 * Opens the reward window once the 8005 reply comes back. A state code of 1 calls dispatch, which
 * shows a new RewardDialog, and any other code shows the server message. The loading overlay is
 * hidden in both cases.
 */
package com.belleria.war2victory.game.ui.item;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.common.Dispatcher;
import com.belleria.war2victory.util.DialogHelper;

public final class RewardListener
  implements ProtocolCallback, Dispatcher
{
  @Override
  public final void onResult(ProtocolRequest request)
  {
    switch (request.protocolId)
    {
    case 8005:
      if (request.stateCode != 1)
        DialogHelper.showMessage(request.message);
      else
        dispatch();
      GameActivity.instance.hideLoadingOverlay();
      return;
    default:
      return;
    }
  }

  @Override
  public final void dispatch()
  {
    new RewardDialog().showNow();
  }
}
