/*
 * Handles the confirm button of the claim prompt. It shows the loading overlay, sets the item id
 * from the RewardItemDialog two owners up on the 12009 request, and sends that request with a
 * ClaimResultListener for the replies.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.NameQueryProtocol;

final class ClaimClickListener
  implements View.OnClickListener
{
  final RequestClickListener2 owner;

  ClaimClickListener(RequestClickListener2 owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    GameActivity.instance.showLoadingOverlay();
    NameQueryProtocol request = (NameQueryProtocol)NetworkManager.getInstance().createRequest(12009);
    request.setId(this.owner.owner.item.id);
    // sendByIdsFlagged takes only protocol ids, so it relies on the request that createRequest
    // handed out for 12009, which already has the id set above.
    NetworkManager.getInstance().sendByIdsFlagged(false, new ClaimResultListener(this), new int[] { request.protocolId });
  }
}
