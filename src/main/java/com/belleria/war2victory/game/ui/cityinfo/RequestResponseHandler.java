/*
 * Handles the reply to the 8007 request sent by SendRequestClickListener and ignores other
 * protocols. For 8007 it hides the loading overlay. It then opens an ExchangePanel parented on the
 * listener's EconomyTab when stateCode is 1, and otherwise shows the server message in a
 * TextPopup.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class RequestResponseHandler implements ProtocolCallback {

  final SendRequestClickListener owner;

  RequestResponseHandler(SendRequestClickListener sendRequestClickListener) {
    this.owner = sendRequestClickListener;
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    if (response.protocolId == 8007) {
      GameActivity.instance.hideLoadingOverlay();
      if (response.stateCode == 1) {
        ExchangePanel exchangePanel = new ExchangePanel(GameActivity.instance, this.owner.owner);
        exchangePanel.showNow();
      } else {
        PopupManager.show(new TextPopup(GameActivity.instance, response.message));
      }
    }
  }
}
