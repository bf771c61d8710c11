package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.CountRequest;

/**
 * Sends a value with request 5031, reloads 1005 and 5001 and applies two values
 * to the legion screen (getDialogLayer) when both are positive.
 */
public final class ConfigTask extends BaseTask {

  /** The second value for the legion screen (its mode). */
  private final int height;

  /** The config value. */
  private final int value;

  /** The first value for the legion screen (its legion id). */
  private final int width;

  /**
   * Constructs the task.
   *
   * @param value The config value.
   * @param width The first value for the legion screen.
   * @param height The second value for the legion screen.
   */
  public ConfigTask(int value, int width, int height) {
    this.value = value;
    this.width = width;
    this.height = height;
    initialize();
  }

  /**
   * The value is written into the stored 5031 packet before registering.
   */
  @Override
  public final void onTick() {
    ((CountRequest) this.network.createRequest(5031)).count =
        this.value;
    this.network.sendByIdsFlagged(false, this, new int[] {
        5031
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5031:
        this.network.sendByIdsFlagged(false, this, new int[] {
            1005,
            5001
        });
        // Runs right after the reload is registered, without waiting for it. Both values must be
        // positive: 0 by 480 skips the call.
        if (this.width > 0 && this.height > 0) {
          GameActivity.instance.gameState.getDialogLayer().setup(this.width, this.height);
        }
        break;
      case 5001:
        // Calls popAll on the top popup, then hides the overlay.
        PopupView.getTopPopup().popAll();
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
