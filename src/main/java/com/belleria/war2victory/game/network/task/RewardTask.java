/*
 * Drives the 14032, 5015 and then 5013/5032 chain, and every reply comes back to this onResult.
 * The packet2 NameRequest carries 14032 and the packet NameRequest carries 5015. With count 1, a
 * RewardDialog sends 5015 on its first action with this task as callback, so the chain resumes at
 * case 5015.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.logic.action.param.TargetInfo;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.NameRequest;

/**
 * Sends request 14032; on status 1 shows its message, else goes on with 5015.
 */
public final class RewardTask extends BaseTask {

  /** The info struct. */
  final TargetInfo info;

  /**
   * Constructs the task.
   */
  public RewardTask(TargetInfo info) {
    this.info = info;
    initialize();
  }

  /**
   * Sends info.id with a fixed second value of 0.
   */
  @Override
  public final void onTick() {
    ((NameRequest) this.network.createRequest(14032)).set(info.id, 0);
    this.network.sendByIdsFlagged(false, this, new int[] {
        14032
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 14032:
        NameRequest reward = (NameRequest) response;
        // Count 1 waits for the user: the overlay is hidden and the reply's name becomes the
        // dialog message. Any other count, such as 0 or 2, sends 5015 at once.
        if (reward.count == 1) {
          final MessagePopup dialog = new RewardDialog(this, this.activity);
          dialog.setMessageText(reward.name);
          PopupManager.show(dialog);
          this.activity.hideLoadingOverlay();
        } else {
          ((com.belleria.war2victory.net.packet.NameRequest) NetworkManager.getInstance().createRequest(5015))
              .setName(info.name);
          NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
              5015
          });
        }
        break;
      case 5015:
        // Only the 5032 reply finishes the flow, and the 5013 reply is ignored.
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
            5013,
            5032
        });
        break;
      case 5032:
        PopupView.resumeTop();
        PopupManager.show(new TextPopup(this.activity, StringIds.rewardDoneText));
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
