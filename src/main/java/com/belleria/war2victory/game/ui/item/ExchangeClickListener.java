/*
 * Sends the exchange request when the info popup's button is pressed. It shows the loading overlay
 * and takes the item id from the dialog reached through ResultListener and DiscardButtonListener.
 * It then passes the 12008 request object itself to sendRequests, with an ExchangeResultListener
 * for the replies.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.LongQueryProtocol;

final class ExchangeClickListener
  implements View.OnClickListener
{
  final ResultListener owner;

  ExchangeClickListener(ResultListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    GameActivity.instance.showLoadingOverlay();
    LongQueryProtocol request = (LongQueryProtocol)NetworkManager.getInstance().createRequest(12008);
    request.setId(this.owner.owner.dialog.item.id);
    NetworkManager.getInstance().sendRequests(new ExchangeResultListener(this), new ProtocolRequest[] { request });
  }
}
