/*
 * Started through the inherited onFailure, the task writes the item's name into the 5009 request's
 * message field and sends it. The reply's code then decides the outcome.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.logic.server.data.NameItem;
import com.belleria.war2victory.game.ui.dialog.BadgeListPanel;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.RoleListResponse;

/**
 * Sends a name with request 5009 and shows a panel or a message for the result.
 */
public final class ShowResultTask extends BaseTask {

  /** The desired name. */
  private final NameItem nameItem;

  /**
   * Constructs the task.
   */
  public ShowResultTask(NameItem nameItem) {
    // No initialize call is needed, because the BaseTask constructor binds the fields first.
    this.nameItem = nameItem;
  }

  @Override
  public final void onTick() {
    ((RoleListResponse) this.network.createRequest(5009)).message =
        this.nameItem.name;
    this.network.sendByIdsFlagged(false, this, new int[] {
        5009
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5009:
        // Code 0 shows nameFailedText, and any other code, even a negative one, opens a
        // BadgeListPanel for the item.
        if (((RoleListResponse) response).code == 0) {
          PopupManager.show(new TextPopup(this.activity, StringIds.nameFailedText));
        } else {
          new BadgeListPanel(this.activity, nameItem.item).showNow();
        }
        // This line runs after either branch, so the overlay is hidden whatever the code.
        this.activity.hideLoadingOverlay();
        break;
    }
  }
}
