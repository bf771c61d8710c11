/*
 * Started through onFailure, the task sends the event's end time in the 14004 packet. When 14004
 * replies, it opens a BadgeInfoPanel built from the same event.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.logic.server.data.TimedEvent;
import com.belleria.war2victory.game.ui.dialog.BadgeInfoPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.NamedLongPacket;

/**
 * Sends request 14004 and shows the info panel for the event.
 */
public final class ViewRecordTask extends BaseTask {

  /** The event data. */
  private final TimedEvent event;

  /**
   * Constructs the task.
   */
  public ViewRecordTask(TimedEvent event) {
    this.event = event;
    // Repeats the field binding that the BaseTask constructor already did.
    initialize();
  }

  @Override
  public final void onTick() {
    ((NamedLongPacket) NetworkManager.getInstance().createRequest(14004))
        .setValue(event.endTime);
    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
        14004
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 14004:
        // The panel gets target, description, title and startTime, while endTime is used only in
        // the request.
        new BadgeInfoPanel(this.activity, this.event.target, this.event.description,
            this.event.title, this.event.startTime).showNow();
        this.activity.hideLoadingOverlay();
        break;
    }
  }

  @Override
  public final void onFailure() {
    // Does the same as BaseTask.onFailure: the overlay comes first, then the request.
    this.activity.showLoadingOverlay();
    onTick();
  }
}
