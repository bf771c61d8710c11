/*
 * Accept button: copies the task's price from the panel's info into the 25005 request and sends it
 * with the panel as callback. The panel's onResult then handles success or shows the reply's
 * message.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.listing.ValueRequest;

final class TaskPanelClickListener implements View.OnClickListener {

  final TaskPanel panel;

  TaskPanelClickListener(TaskPanel taskPanel) {
    panel = taskPanel;
  }

  @Override
  public final void onClick(View view) {
    ValueRequest request = (ValueRequest) NetworkManager.getInstance()//
        .createRequest(25005);
    request.value = panel.info.price;

    GameActivity.instance.showLoadingOverlay();
    NetworkManager.getInstance().sendByIdsFlagged(false, panel, new int[]{25005});
  }
}
