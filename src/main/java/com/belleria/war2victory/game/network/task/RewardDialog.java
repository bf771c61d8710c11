package com.belleria.war2victory.game.network.task;

import android.content.Context;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.NameRequest;

/**
 * A message popup that sends request 5015 for its task when its action runs.
 */
final class RewardDialog extends MessagePopup {

  /** The handler for the panel. */
  final RewardTask task;

  /**
   * Constructs the panel.
   *
   * @param task The handler.
   * @param context The parent context.
   */
  RewardDialog(RewardTask task, Context context) {
    super(context);
    this.task = task;
  }

  /**
   * Sends 5015 with the task as listener, so the reply continues in RewardTask.onResult at its
   * 5015 case.
   */
  @Override
  public final void onFirstAction() {
    ((NameRequest) NetworkManager.getInstance().createRequest(5015))
        .setName(this.task.info.name);
    NetworkManager.getInstance().sendByIdsFlagged(false, this.task,
        new int[] {
            5015
        });
    // The base action runs only after the request has been registered.
    super.onFirstAction();
  }
}
