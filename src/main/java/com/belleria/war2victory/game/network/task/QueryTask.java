package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.TokenRequest;

/**
 * Sends an id with request 5006, reloads 1005 and then starts a StartBattleTask.
 */
public final class QueryTask extends BaseTask {

  /** The id to send. */
  private final long id;

  /**
   * Constructs the task.
   */
  public QueryTask(long id) {
    this.id = id;
  }

  @Override
  public final void onTick() {
    ((TokenRequest) this.network.createRequest(5006)).setCounter(id);
    this.network.sendByIdsFlagged(false, this, new int[] {
        5006
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      // After 5006, record 1005 is reloaded.
      case 5006:
        this.network.sendByIdsFlagged(false, this, new int[] {
            1005
        });
        break;
      case 1005:
        // The next task is started through onFailure, its start call.
        new StartBattleTask().onFailure();
        break;
    }
  }
}
