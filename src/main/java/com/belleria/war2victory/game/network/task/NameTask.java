/*
 * Chains three steps on its own callback. onTick writes the name into the 5002 request, the 5002
 * reply requests 1005, and the 1005 reply starts a StartBattleTask through its onFailure.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.NameRequest2;

/**
 * Sends a name with request 5002, reloads 1005 and then starts a StartBattleTask.
 */
public final class NameTask extends BaseTask {

  /** The name to send. */
  private final String name;

  /**
   * Constructs the task.
   */
  public NameTask(String name) {
    this.name = name;
    initialize();
  }

  @Override
  public final void onTick() {
    ((NameRequest2) this.network.createRequest(5002)).setName(this.name);
    this.network.sendByIdsFlagged(false, this, new int[] {
        5002
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5002:
        this.network.sendByIdsFlagged(false, this, new int[] {
            1005
        });
        break;
      case 1005:
        // This task never calls hideLoadingOverlay itself, so the next task takes over while the
        // overlay is still showing.
        new StartBattleTask().onFailure();
        break;
    }
  }

  @Override
  public final void onFailure() {
    this.activity.showLoadingOverlay();
    onTick();
  }
}
