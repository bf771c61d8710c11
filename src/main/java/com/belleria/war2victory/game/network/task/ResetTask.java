package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.dialog.MainPanel;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.GroupPacket;

/**
 * Sends request 5008, reloads 1017 and 5001 and shows the main panel.
 */
public final class ResetTask extends BaseTask {

  @Override
  public final void onTick() {
    GroupPacket packet = (GroupPacket) this.network.createRequest(5008);
    // Sets slot 0 to mode 1 and sends the group packet directly.
    packet.setSlotValue((byte) 0, 1);
    this.network.sendRequests(this, packet);
    // The task does not wait for a 5008 reply. It listens for 1017 and 5001 instead.
    this.network.sendByIdsFlagged(false, this, new int[] {
        1017,
        5001
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      // Only the 5001 reply closes the overlay and opens the main panel. The 1017 reply is
      // ignored.
      case 5001:
        this.activity.hideLoadingOverlay();
        new MainPanel(this.activity).showNow();
        break;
    }
  }
}
