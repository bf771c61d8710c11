/*
 * The task starts through onFailure, which shows the overlay and calls onTick. onTick writes level
 * into the 5012 request and sends it with this task as callback.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.StatusResponse;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Sends request 5012; on status 2 shows a prompt, else reloads 1005 and 5001.
 */
public final class LevelTask extends BaseTask {

  /** The value sent with request 5012. */
  public int level;

  /**
   * Constructs the task.
   */
  public LevelTask(int i) {
    this.level = i;
    initialize();
  }

  @Override
  public final void onTick() {
    ((StatusResponse) NetworkManager.getInstance().createRequest(5012)).value =
        this.level;
    this.network.sendByIdsFlagged(false, this, new int[] {
        5012
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5012:
        // Flag 2 stops the chain. The overlay is hidden and a dialog shows levelPromptText, and a
        // click on it starts a new StartBattleTask instead of rerunning this task.
        if (((StatusResponse) response).flag == 2) {
          this.activity.hideLoadingOverlay();
          DialogHelper.showDialogForResId(StringIds.levelPromptText, new RetryClickListener(this));
        } else {
          // Any other flag, such as 0 or 1, reloads 1005 and 5001.
          NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
              1005,
              5001
          });
        }
        break;
      // Only the 5001 reply ends the flow, and the 1005 reply is ignored.
      case 5001:
        this.activity.hideLoadingOverlay();
        PopupView.resumeTop();
        break;
    }
  }

  @Override
  public final void onFailure() {
    this.activity.showLoadingOverlay();
    onTick();
  }
}
