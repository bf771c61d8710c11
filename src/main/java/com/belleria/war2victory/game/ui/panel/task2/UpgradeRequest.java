/*
 * Task that sends a 3002 request with a point's x and y, then reacts to the results. On success it
 * sends 3006, 1005 and 2026. The 2026 result flags RecruitDialog for refresh, clears the popups
 * and switches the top TrainingQueuePanel to tab 0. On failure it shows the server's message in a
 * TextPopup and hides the loading overlay.
 */
package com.belleria.war2victory.game.ui.panel.task2;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.message.army.ArmyTypeInfo;
import com.belleria.war2victory.net.message.army.ArmyCountInfo;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.state.Point2;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.panel.RecruitDialog;
import com.belleria.war2victory.game.ui.panel.TrainingQueuePanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class UpgradeRequest extends BaseTask {
  public Point2 data;
  public ArmyTypeInfo army;

  public UpgradeRequest(Point2 data, ArmyTypeInfo army) {
    this.data = data;
    this.army = army;
  }

  @Override
  public final void onTick() {
    // Fills the 3002 object with data's coordinates before sending, so data must be non-null when
    // the task ticks.
    ArmyCountInfo message = (ArmyCountInfo) this.network.createRequest(3002);
    message.posY = this.data.y;
    message.posX = this.data.x;
    this.network.sendByIdsFlagged(false, this, new int[]{3002});
  }

  @Override
  public final void onResult(ProtocolRequest request) {
    switch (request.protocolId) {
      case 2026:
        // Reached after a successful 3002 sent the follow-up requests. It marks the recruit dialog
        // for refresh, pops the popups and goes back to the first tab.
        RecruitDialog.needsRefresh = true;
        PopupView.getTopPopup().popAll();
        ((TrainingQueuePanel) PopupView.getTopPopup()).switchTab(0);
        this.activity.hideLoadingOverlay();
        break;
      case 3002:
        // Any state code other than 1 counts as failure.
        if (request.stateCode == 1) {
          this.network.sendByIdsFlagged(false, this, new int[]{3006, 1005, 2026});
        } else {
          GameActivity activity = this.activity;
          TextPopup popup = new TextPopup(this.activity, request.message);
          PopupManager.show(popup);
          this.activity.hideLoadingOverlay();
        }
      default:
    }
  }
}
