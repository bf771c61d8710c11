package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.service.action.payload.CountRequest;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.GroupPacket;
import com.belleria.war2victory.net.packet.SelectRoleRequest;

/**
 * Sends a count with request 5010 and, if it is found, goes on with request 5008.
 */
public final class SubmitTask extends BaseTask {

  /** The count and its type. */
  private final CountRequest info;

  /**
   * Constructs the task.
   */
  public SubmitTask(CountRequest info) {
    this.info = info;
    initialize();
  }

  /**
   * The count is written into the stored 5010 packet before registering, so that the request
   * carries it.
   */
  @Override
  public final void onTick() {
    ((SelectRoleRequest) this.network.createRequest(5010)).selectedId = info.count;
    this.network.sendByIdsFlagged(false, this, new int[] {
        5010
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5010:
        SelectRoleRequest update = (SelectRoleRequest) response;
        // A code of 0 ends the flow with the failure text. A nonzero code is carried on into
        // the 5008 group packet.
        if (update.code == 0) {
          this.activity.hideLoadingOverlay();
          PopupManager.show(new TextPopup(this.activity, StringIds.nameFailedText));
        } else {
          GroupPacket packet = (GroupPacket) this.network.createRequest(5008);
          // Two values go into the packet: the count with the reply's index, then the type with
          // the reply's code.
          packet.setPosition(info.count, update.selectedIndex);
          packet.setSlotValue(info.type, update.code);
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
