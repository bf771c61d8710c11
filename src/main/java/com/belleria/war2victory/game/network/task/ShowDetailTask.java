package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.ui.dialog.BadgePickerDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Waits for request 5030 and shows the picker dialog.
 */
public final class ShowDetailTask extends BaseTask {

  /** The second value passed to the dialog. */
  private final int extra;

  /** The target popup. */
  private final PopupView popup;

  /** The first value passed to the dialog. */
  private final int targetId;

  /**
   * Constructs the task.
   */
  public ShowDetailTask(PopupView popup, int id, int count) {
    this.popup = popup;
    this.targetId = id;
    this.extra = count;
  }

  /**
   * Unlike the other tasks, no packet is filled here. The task only registers for 5030.
   */
  @Override
  public final void onTick() {
    this.network.sendByIdsFlagged(false, this, new int[] {
        5030
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5030:
        // The dialog receives the id and then the count, in constructor order.
        new BadgePickerDialog(this.activity, this.popup, this.targetId, this.extra).showNow();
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
