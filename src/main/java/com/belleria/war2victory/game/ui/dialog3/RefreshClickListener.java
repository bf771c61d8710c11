/*
 * Reloads the task list by showing the overlay and sending protocol 25001 with the panel as
 * callback. The panel acts on that reply only in state 1 or 2.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class RefreshClickListener implements View.OnClickListener {

  /* 任务列表面板 */
  final TaskListPanel owner;

  /**
   * 依赖任务列表构造
   * 
   * @param panel 任务列表面板
   */
  RefreshClickListener(TaskListPanel panel) {
    owner = panel;
  }

  @Override
  public final void onClick(View view) {
    GameActivity.instance.showLoadingOverlay();
    NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[]{25001});
  }
}
