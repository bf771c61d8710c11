/*
 * Second detail button: opens the dispatch handler for this panel with the byte 4 and the task's
 * itemId and quantity.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.game.ui.march.DispatchHandler;

/**
 * 任务详情第二个按钮点击事件
 * 
 */
final class TaskPanelInfoClickListener implements View.OnClickListener {

  final TaskPanel panel;

  TaskPanelInfoClickListener(TaskPanel taskPanel) {
    panel = taskPanel;
  }

  @Override
  public final void onClick(View view) {
    DispatchHandler.open(panel, (byte) 4,
        panel.info.itemId, panel.info.quantity);
  }
}
