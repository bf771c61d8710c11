package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.logic.server.data.NameInfo;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.general.GroupPacket;
import com.belleria.war2victory.net.protocol.general.NameUpdatePacket;

/**
 * Sends a name with request 5010 and, if accepted, goes on with request 5008.
 */
public final class SubmitTask extends BaseTask {

  /** The name info struct. */
  private final NameInfo info;

  /**
   * Constructs the task.
   */
  public SubmitTask(NameInfo info) {
    this.info = info;
    initialize();
  }

  /**
   * The name is written into the stored 5010 packet before registering, so that the request
   * carries it.
   */
  @Override
  public final void onTick() {
    ((NameUpdatePacket) this.network.createRequest(5010)).name = info.name;
    this.network.sendByIdsFlagged(false, this, new int[] {
        5010
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5010:
        NameUpdatePacket update = (NameUpdatePacket) response;
        // A result of 0 ends the flow with the failure text. A nonzero result is carried on into
        // the 5008 group packet.
        if (update.result == 0) {
          this.activity.hideLoadingOverlay();
          PopupManager.show(new TextPopup(this.activity, StringIds.nameFailedText));
        } else {
          GroupPacket packet = (GroupPacket) this.network.createRequest(5008);
          // Two entries go into the packet: the name with the reply's count, then the id with the
          // reply's result.
          packet.add(info.name, update.count);
          packet.add(info.id, update.result);
          this.network.sendByIdsFlagged(false, this, new int[] {
              5008
          });
        }
        break;
      case 5008:
        // The overlay stays up from the 5010 reply until the 5008 reply arrives.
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
