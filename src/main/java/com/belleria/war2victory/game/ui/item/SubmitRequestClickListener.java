/*
 * Sends the 12011 submit request once it is confirmed. It sets the DetailPage target's id and
 * info.sex on the request and shows the loading overlay. It then sends by protocol id, with
 * SubmitResultListener handling the replies and the follow-up.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.ProfileQueryProtocol;

final class SubmitRequestClickListener
  implements View.OnClickListener
{
  final SubmitClickListener2 owner;

  SubmitRequestClickListener(SubmitClickListener2 owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    ProfileQueryProtocol request = (ProfileQueryProtocol)NetworkManager.getInstance().createRequest(12011);
    request.setIdAndMode(this.owner.owner.target.id, this.owner.owner.info.sex);
    GameActivity.instance.showLoadingOverlay();
    NetworkManager.getInstance().sendByIdsFlagged(false, new SubmitResultListener(this), new int[] { request.protocolId });
  }
}
