/*
 * Runs a chain on its own callback. onTick puts the item request's player id and index into the
 * 5027 request, the 5027 reply requests 24002 and 5032 together, and the 5032 reply closes the
 * flow.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.service.action.payload.ItemRequest;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.LongByteRequest;

/**
 * Sends request 5027, reloads 24002 and 5032 and shows a message.
 */
public final class UploadTask extends BaseTask {

  /** The upload info struct. */
  private final ItemRequest info;

  /**
   * Constructs the task.
   */
  public UploadTask(ItemRequest info) {
    this.info = info;
    // Repeats the binding that the BaseTask constructor already did.
    initialize();
  }

  /**
   * Sends info.playerId and info.index in the stored 5027 packet.
   */
  @Override
  public final void onTick() {
    ((LongByteRequest) this.network.createRequest(5027)).setValueAndFlag(info.playerId,
        info.index);
    this.network.sendByIdsFlagged(false, this, new int[] {
        5027
    });
  }

  @Override
  public final void onResult(ProtocolRequest response) {
    switch (response.protocolId) {
      case 5027:
        // Both reloads report back here, but only 5032 is handled and 24002 is ignored.
        this.network.sendByIdsFlagged(false, this, new int[] {
            24002,
            5032
        });
        break;
      case 5032:
        // Resumes the top popup and hides the overlay before showing uploadDoneText on top.
        PopupView.resumeTop();
        this.activity.hideLoadingOverlay();
        PopupManager.show(new TextPopup(this.activity, StringIds.uploadDoneText));
        break;
    }
  }

  @Override
  public final void onFailure() {
    this.activity.showLoadingOverlay();
    onTick();
  }
}
