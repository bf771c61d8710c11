/*
 * Runs a two-step chain on its own callback. onTick puts the message parameter's subject and body
 * into the 14002 packet, the 14002 reply requests 14001, and the 14001 reply unwinds the UI.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.network.request.param.MessageParameter;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.LoginPacket;

/**
 * Sends request 14002, reloads 14001 and steps the top popup back.
 */
public final class ExchangeTask extends BaseTask {

  /** The values to send. */
  private final MessageParameter data;

  /**
   * Constructs the task.
   */
  public ExchangeTask(MessageParameter data) {
    this.data = data;
    // Repeats the binding that the BaseTask constructor already did, so the fields end up the
    // same.
    initialize();
  }

  @Override
  public final void onTick() {
    ((LoginPacket) NetworkManager.getInstance().createRequest(14002))
        .setCredentials(this.data.subject, this.data.body);
    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
        14002
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 14002:
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
            14001
        });
        break;
      case 14001:
        // The order is to step the top popup back, resume the popup that is then on top, and then
        // hide the overlay.
        PopupView.getTopPopup().goBack();
        PopupView.resumeTop();
        this.activity.hideLoadingOverlay();
        break;
    }
  }

  @Override
  public final void onFailure() {
    this.activity.showLoadingOverlay();
    onTick();
  }
}
