/*
 * On click shows the loading overlay and sends the protocol 8007 request sized 4, with a
 * RequestResponseHandler as callback. That handler hides the overlay, then opens an ExchangePanel
 * or shows the server message.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.TargetRequest;

final class SendRequestClickListener implements View.OnClickListener {
  final EconomyTab owner;

  SendRequestClickListener(EconomyTab economyTab) {
    this.owner = economyTab;
  }

  @Override
  public final void onClick(View view) {
    GameActivity.instance.showLoadingOverlay();
    TargetRequest request = (TargetRequest) NetworkManager.getInstance()
        .createRequest(8007);
    request.setSize(4);

    NetworkManager.getInstance().sendRequests(new RequestResponseHandler(this), 
        new ProtocolRequest[] {request});
  }
}
