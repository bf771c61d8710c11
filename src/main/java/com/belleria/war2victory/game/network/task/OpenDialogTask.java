/*
 * The inherited onFailure shows the overlay and calls onTick, which writes kind into the 14013
 * packet and sends it. The 14013 reply opens a ReportPanel on the current activity.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.summary.ReportPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.StatisticsPacket;

/**
 * Sends request 14013 and shows the report panel.
 */
public final class OpenDialogTask extends BaseTask {

  /** The value sent with the request. */
  private int kind;

  /**
   * Constructs the task.
   */
  public OpenDialogTask(int i) {
    // No initialize call is needed, because the BaseTask constructor binds network and activity
    // before this line runs.
    this.kind = i;
  }

  @Override
  public final void onTick() {
    ((StatisticsPacket) NetworkManager.getInstance().createRequest(14013))
        .setKind(this.kind);
    this.network.sendByIdsFlagged(false, this, new int[] {
        14013
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 14013:
        new ReportPanel(GameActivity.instance).showNow();
        this.activity.hideLoadingOverlay();
        break;
    }
  }
}
