/*
 * The inherited onFailure shows the overlay and calls onTick, which puts the item's count into the
 * 5033 request as its id. The 5033 reply opens a TradePanel with the item and that same count.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.ui.dialog.TradePanel;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.ObjectResponse;

/**
 * Sends a count with request 5033 and shows the item panel.
 */
public final class ShowItemTask extends BaseTask {

  /** The item to display. */
  private CountedItem countedItem;

  /**
   * Constructs the task.
   */
  public ShowItemTask(CountedItem countedItem) {
    // The reference is kept, so a later change to its count alters what onTick sends.
    this.countedItem = countedItem;
    initialize();
  }

  @Override
  public final void onTick() {
    ((ObjectResponse) this.network.createRequest(5033)).setId(this.countedItem.count);
    this.network.sendByIdsFlagged(false, this, new int[] {
        5033
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5033:
        new TradePanel(this.activity, this.countedItem.item, this.countedItem.count).showNow();
        this.activity.hideLoadingOverlay();
        break;
    }
  }
}
