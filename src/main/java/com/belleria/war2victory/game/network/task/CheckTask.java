package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.TextRequest;
import com.belleria.war2victory.net.protocol2.PlayerInfo;

/**
 * Sends request 5021, then checks the player's state and starts the next task.
 */
public final class CheckTask extends BaseTask {

  /** Which task to start afterwards. */
  private final int mode;

  /** The text sent with the request. */
  private final String code;

  /**
   * Constructs the task.
   *
   * @param code The text sent with the request.
   * @param token Which task to start afterwards.
   */
  public CheckTask(String code, int token) {
    this.code = code;
    this.mode = token;
  }

  /**
   * The code is written into the stored 5021 packet before registering.
   */
  @Override
  public final void onTick() {
    ((TextRequest) this.network.createRequest(5021)).setText(this.code);
    this.network.sendByIdsFlagged(false, this, new int[] {
        5021
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5021:
        // Access is refused only when both hold: the player state is negative and the highest
        // level for 15 is at most 0. Either condition alone lets the flow go on.
        if (((PlayerInfo) this.network.createRequest(1017)).stateCode < 0
            && ArmyBonus.getHighestLevel(15) <= 0) {
          this.activity.hideLoadingOverlay();
          // The top popup closes before the refusal text is shown.
          PopupView.closeTop();
          PopupManager.show(new TextPopup(this.activity, StringIds.noAccessText));
        } else {
          // Mode 1 starts a StartBattleTask and mode 2 a ResetTask. Any other mode starts nothing,
          // and nothing here hides the overlay.
          switch (this.mode) {
            case 1:
              new StartBattleTask().onFailure();
              break;
            case 2:
              new ResetTask().onFailure();
              break;
          }
        }
        break;
    }
  }

  @Override
  public final void onFailure() {
    this.activity.showLoadingOverlay();
    onTick();
  }
}
