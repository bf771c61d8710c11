/*
 * Runs a chain on its own callback. onTick writes the id into the 5017 request, the 5017 reply
 * sends a batch of three, and the 5016 reply ends the flow. The task starts through the inherited
 * onFailure, which shows the overlay first.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.IdRequest;

/**
 * Sends an id with request 5017, then reloads 5001, 5032 and 5016.
 */
public final class CancelTask extends BaseTask {

  /** The id to send. */
  private final long id;

  /**
   * Constructs the task.
   */
  public CancelTask(long id) {
    this.id = id;
  }

  @Override
  public final void onTick() {
    ((IdRequest) this.network.createRequest(5017)).setValue(this.id);
    this.network.sendByIdsFlagged(false, this, new int[] {
        5017
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5017:
        this.network.sendByIdsFlagged(false, this, new int[] {
            5001,
            5032,
            5016
        });
        break;
      case 5016:
        // Only 5016 clears the overlay, and the 5001 and 5032 replies are ignored.
        this.activity.hideLoadingOverlay();
        PopupView.resumeTop();
        break;
    }
  }
}
